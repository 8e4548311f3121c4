/*
 * Draws a bitmap at the origin of its own space, with filtering so it stays smooth when the canvas
 * matrix scales or rotates it.
 */
package org.galmerix.lib.sticker.drawonview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * An image sticker.
 */
public class BitmapSticker extends BMSticker {
	private final Bitmap bitmap;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public BitmapSticker(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}

	@Override
	public void draw(Canvas canvas) {
		// A recycled bitmap is skipped, since drawing it would throw.
		if (!bitmap.isRecycled()) canvas.drawBitmap(bitmap, 0, 0, paint);
	}
}
