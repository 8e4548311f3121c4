package org.galmerix.lib.async.listener;

import android.graphics.Bitmap;

/**
 * Receives the bitmap a filter run produced.
 */
public interface OnFilterFinishedListener {
	void onFilterFinished(Bitmap bitmap);
}
