package org.galmerix.lib.text.sticker;

import android.graphics.Canvas;
import android.graphics.Rect;

import org.galmerix.lib.sticker.drawonview.BMSticker;
import org.galmerix.lib.text.BMTextDrawer;

/**
 * A text sticker: draws its BMTextDrawer and takes the size of its text, so editing the text
 * resizes the sticker.
 */
public class TextSticker extends BMSticker {
	private final BMTextDrawer drawer;

	public TextSticker(BMTextDrawer drawer) {
		this.drawer = drawer;
	}

	public BMTextDrawer getTextDrawer() {
		return drawer;
	}

	@Override
	public int getWidth() {
		return drawer.getBounds().width();
	}

	@Override
	public int getHeight() {
		return drawer.getBounds().height();
	}

	@Override
	public void draw(Canvas canvas) {
		drawer.draw(canvas);
	}
}
