package org.galmerix.lib.resource.manager;

import android.content.Context;

import org.galmerix.lib.resource.items.ItemMapList;

/**
 * The item-map list under the name the crop presets use.
 */
public class ResourceListManager extends ItemMapList {

	public ResourceListManager(Context context) {
		super(context);
	}
}
