/*
 * Reacts to a CommonBarView item click: marks the chosen item and hides any open seek bar. It then
 * opens the first bar for operation 2 or the second for 4. Last, it passes the operation code to
 * the fashion listener.
 */
package photogrid.photoeditor.makeupsticker.collage.toolbar;

import photogrid.photoeditor.bcollage.widget.collage.CommonBarView;

/** 
 * operation button click
 */
class FashionBarClickListener implements CommonBarView.CommonClickListener {
	
	final CollageFashionView view;
	
	FashionBarClickListener(CollageFashionView container){
		this.view = container;
	}

	@Override
	public void onCommonItemClick(int operation) {

        view.setselectedBg(operation);
		view.hideSeekBar();
		if (operation == 2) {
			view.showSeekBar();
		}

		if (operation == 4) {
            view.showSecondSeekBar();
        }

        if (view.listener != null) {
			view.listener.onBarItemSelected(operation);
		}
	}

}
