/*
 * Touch listener that passes every touch event to the owning list view's gesture detector and
 * returns whether the detector consumed it.
 */
package com.prinoto.libfreecollage.view.custome;

import android.view.MotionEvent;
import android.view.View;

import photogrid.photoeditor.makeupsticker.frame.view.HorizontalListView;

class TouchForwarder implements View.OnTouchListener {
	private final HorizontalListView owner;

	TouchForwarder(HorizontalListView horizontalListView) {
		owner = horizontalListView;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return owner.gestureDetector.onTouchEvent(event);
	}
}
