package com.galmerix.libsticker.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The sticker bar of the free collage screen.
 */
public class BMStickerNewBarView extends FrameLayout {

	public BMStickerNewBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Takes the bar's views down when the screen closes it. */
	public void release() {
		removeAllViews();
	}
}
