package org.galmerix.lib.sticker.drawonview;

import android.graphics.Canvas;

/**
 * Something drawn on a sticker canvas. It draws itself in its own space, from (0, 0) to
 * (getWidth(), getHeight()); the canvas places it with a matrix.
 */
public abstract class BMSticker {

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract void draw(Canvas canvas);
}
