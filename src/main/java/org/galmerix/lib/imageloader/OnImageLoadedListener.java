package org.galmerix.lib.imageloader;

import android.graphics.Bitmap;

/**
 * Receives a bitmap loaded in the background, on the main thread, with the tag it was asked under.
 */
public interface OnImageLoadedListener {
	void onImageLoaded(Bitmap bitmap, String tag);
}
