/*
 * Passes a click on the layout panel's return area to its view's listener as onBack; without a
 * listener set, the click is ignored.
 */
package com.prinoto.libfreecollage.widget.free;

import android.view.View;

class LayoutReturnClickListener
implements View.OnClickListener{
	
	final ViewBgImageLayout layoutView;
	
	LayoutReturnClickListener(ViewBgImageLayout v) {
		layoutView = v;
	}

	
	@Override
	public void onClick(View view) {
		if(layoutView.styleListener != null){
			layoutView.styleListener.onBack();
		}
	}

}
