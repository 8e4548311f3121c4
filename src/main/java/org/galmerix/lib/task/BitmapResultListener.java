package org.galmerix.lib.task;

import android.graphics.Bitmap;

/**
 * Receives the bitmap a background task produced, on the main thread; null when it failed.
 */
public interface BitmapResultListener {
	void onResult(Bitmap bitmap);
}
