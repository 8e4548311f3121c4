package org.galmerix.lib.bitmap.async;

import android.graphics.Bitmap;

public interface OnBitmapLoadedListener {
	void onBitmapLoaded(Bitmap bitmap);
}
