package org.galmerix.lib.resource;

import android.graphics.Bitmap;

/**
 * Receives a bitmap once it is loaded.
 */
public interface OnBitmapLoadedListener {

	void onBitmapLoaded(Bitmap bitmap);
}
