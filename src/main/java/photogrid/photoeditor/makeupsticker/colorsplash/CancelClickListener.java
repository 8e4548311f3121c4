/*
 * On click, calls the dialog listener's onConfirm if a listener is set, then always dismisses the
 * dialog.
 */
package photogrid.photoeditor.makeupsticker.colorsplash;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	
	final ColorPickerDialog dialog;
	
	CancelClickListener(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if(dialog.listener != null) {			
			dialog.listener.onConfirm();
		}
		dialog.dismiss();
	}
}
