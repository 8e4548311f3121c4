package org.galmerix.lib.loader;

import android.graphics.Bitmap;

/**
 * Receives a bitmap decoded in the background, on the main thread; null when it could not be read.
 */
public interface BitmapCallback {
	void onBitmapLoaded(Bitmap bitmap);
}
