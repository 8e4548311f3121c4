/*
 * On click, reports the dialog's current color to its listener if one is set, then always
 * dismisses the dialog.
 */
package photogrid.photoeditor.makeupsticker.colorsplash;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final ColorPickerDialog dialog;
	
	ConfirmClickListener(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog.listener != null) 
			dialog.listener.onColorSelected(dialog.getColor());
		dialog.dismiss();
	}
}
