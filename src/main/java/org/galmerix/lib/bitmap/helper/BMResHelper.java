package org.galmerix.lib.bitmap.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes drawable resources into bitmaps.
 */
public class BMResHelper {

	/** The bitmap of the drawable resource id, or null when it is not a bitmap. */
	public static Bitmap getResImage(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}
}
