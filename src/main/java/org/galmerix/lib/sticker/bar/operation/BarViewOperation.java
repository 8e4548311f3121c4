package org.galmerix.lib.sticker.bar.operation;

import android.content.Context;

import org.galmerix.lib.stickers.resource.manager.StickerOperation;

/**
 * The stickers of one group for a sticker bar: set the context, init, then look stickers up.
 */
public class BarViewOperation extends StickerOperation {

	public BarViewOperation(String group, int count) {
		super(group, count);
	}

	public void setContext(Context context) {
		init(context);
	}

	/** Lists the group's stickers. */
	public void init() {
		loadRes();
	}
}
