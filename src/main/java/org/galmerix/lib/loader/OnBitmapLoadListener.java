package org.galmerix.lib.loader;

import android.graphics.Bitmap;

/**
 * Receives a thumbnail from ImageLoader, on the main thread, with the path of its media item.
 */
public interface OnBitmapLoadListener {
	void onBitmapLoaded(Bitmap bitmap, String path);
}
