/*
 * Routes a click on the multi-function bar's confirm button to CollageFashionView.confirm(), which
 * notifies its listener when one is set.
 */
package photogrid.photoeditor.makeupsticker.collage.toolbar;

import android.view.View;

/** 
 * confirm button is clicked
 */
class FashionConfirmClickListener implements View.OnClickListener{

	final CollageFashionView view;
	
	FashionConfirmClickListener(CollageFashionView container){
		this.view = container;
	}
	@Override
	public void onClick(View v) {
		view.confirm();
	}

}
