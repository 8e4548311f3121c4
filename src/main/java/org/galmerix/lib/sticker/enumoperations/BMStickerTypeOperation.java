/*
 * Builds the sticker list of a type's group from the stored context: getOperation gives a bar
 * operation, getStickerOperation a plain one, both inited before they are returned; a null type
 * gives null.
 */
package org.galmerix.lib.sticker.enumoperations;

import android.content.Context;

import org.galmerix.lib.sticker.bar.operation.BarViewOperation;
import org.galmerix.lib.stickers.resource.manager.StickerOperation;

/**
 * Maps a sticker type to its built-in sticker group: emoji (20), heart (24) or cute (20).
 */
public class BMStickerTypeOperation {

	public enum StickerType {
		EMOJI("emoji", 20), HEART("heart", 24), CUTE("cute", 20);

		final String group;
		final int count;

		StickerType(String group, int count) {
			this.group = group;
			this.count = count;
		}
	}

	private final Context context;

	public BMStickerTypeOperation(Context context) {
		this.context = context;
	}

	public BarViewOperation getOperation(StickerType type) {
		if (type == null) return null;
		BarViewOperation operation = new BarViewOperation(type.group, type.count);
		// setContext calls init with the context, so the bar operation comes back as ready as the
		// plain one.
		operation.setContext(context);
		return operation;
	}

	public StickerOperation getStickerOperation(StickerType type) {
		if (type == null) return null;
		StickerOperation operation = new StickerOperation(type.group, type.count);
		operation.init(context);
		return operation;
	}
}
