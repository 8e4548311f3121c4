/*
 * Routes a click on the multi-function bar's cancel button to CollageFashionView.cancel(), which
 * notifies its listener when one is set.
 */
package photogrid.photoeditor.makeupsticker.collage.toolbar;

import android.view.View;

/** 
 * cancel button is clicked
 */
class FashionCancelClickListener implements View.OnClickListener{

	final CollageFashionView view;
	
	FashionCancelClickListener(CollageFashionView container){
		this.view = container;
	}
	@Override
	public void onClick(View v) {
		view.cancel();		
	}

}
