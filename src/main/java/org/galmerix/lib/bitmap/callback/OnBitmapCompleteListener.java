/*
 * Callback interface that receives one finished bitmap through its only method.
 */
package org.galmerix.lib.bitmap.callback;

import android.graphics.Bitmap;

public interface OnBitmapCompleteListener {
	void onBitmapComplete(Bitmap bitmap);
}
