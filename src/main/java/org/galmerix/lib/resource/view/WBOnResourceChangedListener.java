package org.galmerix.lib.resource.view;

import org.galmerix.lib.resource.BMWBRes;

/**
 * Told which resource of a selector was picked: the resource, a tag, the number of resources and
 * the picked position.
 */
public interface WBOnResourceChangedListener {

	void onItemSelected(BMWBRes res, String tag, int count, int position);
}
