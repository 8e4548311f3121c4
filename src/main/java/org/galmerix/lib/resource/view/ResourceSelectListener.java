package org.galmerix.lib.resource.view;

import org.galmerix.lib.resource.BMWBRes;

/**
 * A resource-changed listener under the name of the photo editor bar: the pick arrives at
 * onResourceSelect.
 */
public interface ResourceSelectListener extends WBOnResourceChangedListener {

	void onResourceSelect(BMWBRes res, String tag, int count, int position);

	@Override
	default void onItemSelected(BMWBRes res, String tag, int count, int position) {
		onResourceSelect(res, tag, count, position);
	}
}
