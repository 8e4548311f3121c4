/*
 * Runnable that, each time it runs, asks the given horizontal list view to lay itself out again.
 */
package com.prinoto.libfreecollage.view.custome;

import photogrid.photoeditor.makeupsticker.frame.view.HorizontalListView;

class LayoutRequester implements Runnable {
	private final HorizontalListView owner;

	LayoutRequester(HorizontalListView horizontalListView) {
		owner = horizontalListView;
	}
	@Override
	public void run() {
		owner.requestLayout();
	}
}
