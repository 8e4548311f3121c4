package org.galmerix.lib.loader.async;

import android.graphics.Bitmap;

import org.galmerix.lib.async.listener.OnFilterFinishedListener;

/**
 * Receives a bitmap made in the background; as a filter listener it takes the filtered bitmap.
 */
public interface OnBitmapLoadListener extends OnFilterFinishedListener {
	void onBitmapLoaded(Bitmap bitmap);

	@Override
	default void onFilterFinished(Bitmap bitmap) {
		onBitmapLoaded(bitmap);
	}
}
