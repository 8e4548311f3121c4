package org.galmerix.lib.resource;

import android.graphics.Bitmap;

/**
 * Receives an icon loaded by BMWBRes.getAsyncIconBitmap. Implementations override either
 * onBitmapReady or onBitmapLoaded; the icon is handed to onBitmapReady.
 */
public interface IconBitmapCallback extends ResourceBitmapCallback {

	@Override
	default void onBitmapReady(Bitmap bitmap) {
		onBitmapLoaded(bitmap);
	}

	default void onBitmapLoaded(Bitmap bitmap) {
	}
}
