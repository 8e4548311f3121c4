package org.galmerix.lib.net.onlineImag.download;

import android.graphics.Bitmap;

/**
 * Told on the main thread how an online image load ended.
 */
public interface DownloadCallback {
	void onDownloaded(Bitmap bitmap);

	void onDownloadFailed(Exception e);
}
