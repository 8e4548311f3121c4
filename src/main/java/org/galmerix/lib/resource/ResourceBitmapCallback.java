package org.galmerix.lib.resource;

import android.graphics.Bitmap;

/**
 * Receives a resource's bitmap once it is ready; null when it could not be made.
 */
public interface ResourceBitmapCallback {

	void onBitmapReady(Bitmap bitmap);
}
