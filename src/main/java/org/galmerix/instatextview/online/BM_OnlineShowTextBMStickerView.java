package org.galmerix.instatextview.online;

import android.content.Context;
import android.util.AttributeSet;

import org.galmerix.instatextview.textview.BMShowTextStickerView;

/**
 * The sticker link of the online text view.
 */
public class BM_OnlineShowTextBMStickerView extends BMShowTextStickerView {

	public BM_OnlineShowTextBMStickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
