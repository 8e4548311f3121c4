/*
 * Routes a click on the background bar's cancel button to the owning CollageBgroundView, whose
 * cancel() notifies its listener when one is set.
 */
package photogrid.photoeditor.makeupsticker.collage.toolbar;

import android.view.View;

/** 
 * cancel button is clicked
 */
class BgroundCancelClickListener implements View.OnClickListener{

	final CollageBgroundView view;
	
	BgroundCancelClickListener(CollageBgroundView container){
		this.view = container;
	}
	@Override
	public void onClick(View v) {
		view.cancel();		
	}

}
