/*
 * Routes a click on the background bar's confirm button to the owning CollageBgroundView, whose
 * confirm() notifies its listener when one is set.
 */
package photogrid.photoeditor.makeupsticker.collage.toolbar;

import android.view.View;

/** 
 * confirm button is clicked
 */
class BgroundConfirmClickListener implements View.OnClickListener{

	final CollageBgroundView view;
	
	BgroundConfirmClickListener(CollageBgroundView container){
		this.view = container;
	}
	@Override
	public void onClick(View v) {
		view.confirm();
	}

}
