package org.galmerix.lib.callback.bitmap;

import android.graphics.Bitmap;

/**
 * Receives a filtered bitmap on the main thread.
 */
public interface OnBitmapReadyListener {
	void onBitmapReady(Bitmap bitmap);
}
