/*
 * Click handler that collapses every filter group of the owning bar and sets its item count back
 * to zero.
 */
package photogrid.photoeditor.makeupsticker.lib.filterbar;

import android.view.View;

/**
 * Closes the open filter group.
 */
class FilterCloseButtonListener implements View.OnClickListener {
	final SquareUIFilterView view;

	FilterCloseButtonListener(SquareUIFilterView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.hideExpandedPanels(0);
		view.itemCount = 0;
	}
}
