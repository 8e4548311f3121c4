/*
 * Forwards a click on the blur preview image of a ViewBgImageBlur to that view's style listener as
 * onAdd.
 */
package com.prinoto.libfreecollage.widget.free;

import android.view.View;

class BlurImageClickListener
implements View.OnClickListener {

	final ViewBgImageBlur blurView;
	
	BlurImageClickListener(ViewBgImageBlur v) {
		blurView = v;
	}
	
	
	@Override
	public void onClick(View view) {
		blurView.blurStyleListener.onAdd();
	}

}
