package org.galmerix.lib.resource.view;

import org.galmerix.lib.resource.BMWBRes;

/**
 * A resource-changed listener of filter selectors: the picked filter arrives at
 * onFilterSelected.
 */
public interface FilterSelectListener extends WBOnResourceChangedListener {

	void onFilterSelected(BMWBRes res, String tag, int count, int position);

	@Override
	default void onItemSelected(BMWBRes res, String tag, int count, int position) {
		onFilterSelected(res, tag, count, position);
	}
}
