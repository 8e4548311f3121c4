/*
 * Lowers a picked cell's count by one on a remove tap, hiding the badge at zero, then notifies the
 * cell's listener; unpicked cells ignore the tap.
 */
package photogrid.photoeditor.makeupsticker.mag.photoselect;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {
	final PhotoItemGradView view;
	RemoveClickListener(PhotoItemGradView _view){
		view = _view;
	}
	
	@Override
	public void onClick(View v) {
		if (view.selectedCount > 0){
			view.selectedCount = view.selectedCount - 1;
			view.setSelectBgVisible(view.selectedCount == 0 ? 0 : view.selectedCount);
			if (view.listener != null){
				view.listener.onSelectionChanged();
			}
		}
	}
}
