package org.galmerix.lib.io;

import android.graphics.Bitmap;

/**
 * BitmapIoCache under the name the splash editor saves with.
 */
public class BitmapFileCache extends BitmapIoCache {

	public static void save(String key, Bitmap bitmap) {
		putBitmap(key, bitmap);
	}
}
