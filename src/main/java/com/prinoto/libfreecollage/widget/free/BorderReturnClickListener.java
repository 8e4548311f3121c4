/*
 * Passes a click on the border panel's return area to its view's listener as onBorderReturn;
 * without a listener set, the click is ignored.
 */
package com.prinoto.libfreecollage.widget.free;

import android.view.View;

class BorderReturnClickListener
implements View.OnClickListener {

	final ViewBgImageBorder borderView;
	
	BorderReturnClickListener(ViewBgImageBorder v) {
		borderView = v;
	}
	
	
	@Override
	public void onClick(View view) {
		if(borderView.borderStyleListener != null){
			borderView.borderStyleListener.onBorderReturn();
		}
	}

}
