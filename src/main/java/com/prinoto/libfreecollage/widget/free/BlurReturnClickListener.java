/*
 * Passes a click on the blur panel's return area to its view's listener as onReturn; without a
 * listener set, the click is ignored.
 */
package com.prinoto.libfreecollage.widget.free;

import android.view.View;

class BlurReturnClickListener
implements View.OnClickListener {

	final ViewBgImageBlur blurView;
	
	BlurReturnClickListener(ViewBgImageBlur v) {
		blurView = v;
	}
	
	
	@Override
	public void onClick(View view) {
		if(blurView.blurStyleListener != null){
			blurView.blurStyleListener.onReturn();
		}
	}

}
