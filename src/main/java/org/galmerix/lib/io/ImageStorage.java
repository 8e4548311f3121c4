package org.galmerix.lib.io;

import android.graphics.Bitmap;

/**
 * BitmapIoCache under the name the splash editor reads back with.
 */
public class ImageStorage extends BitmapIoCache {

	public static Bitmap loadBitmap(String key) {
		return getBitmap(key);
	}
}
