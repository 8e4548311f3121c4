/*
 * Callback that receives one Bitmap through onBitmapResult.
 */
package org.galmerix.lib.task.callback;

import android.graphics.Bitmap;

public interface OnBitmapResultListener {
	void onBitmapResult(Bitmap bitmap);
}
