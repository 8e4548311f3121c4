package com.prinoto.libfreecollage.view.custome;

/**
 * Wraps the list's requestLayout in a Runnable so it can be queued and run later.
 */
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
