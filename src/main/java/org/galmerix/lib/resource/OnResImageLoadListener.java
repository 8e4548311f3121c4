package org.galmerix.lib.resource;

import android.graphics.Bitmap;

/**
 * Receives an icon loaded by BMWBRes.getAsyncIconBitmap; null when it could not be read.
 */
public interface OnResImageLoadListener {

	void onImageLoadFinish(Bitmap bitmap);
}
