/*
 * Hands a finished bitmap to the implementer through one callback method.
 */
package org.galmerix.lib.process.callback;

import android.graphics.Bitmap;

public interface ResultCallback {
	void onBitmap(Bitmap bitmap);
}
