package org.galmerix.lib.resource.items;

import android.content.Context;

import java.util.Map;

import org.galmerix.lib.resource.adapter.ResImageAdapter;

/**
 * A ResImageAdapter that subclasses fill with item maps in their constructor.
 */
public class ItemMapList extends ResImageAdapter {

	protected Context context;

	public ItemMapList(Context context) {
		this.context = context;
	}

	public void addItem(Map<String, Object> item) {
		items.add(item);
	}
}
