package org.galmerix.lib.onlineImage;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Downloads an image url into a file (see OnlineImageLoader); the listener hears on the main
 * thread.
 */
public class ImageDownloader {

	public interface OnDownloadListener {
		void onDownloadSucceeded(String path);

		void onDownloadFailed(Exception e);
	}

	/** Told when a downloaded image is decoded, or why it could not be. */
	public interface OnImageLoadListener {
		void onBitmapLoaded(Bitmap bitmap);

		void onLoadFailed(Exception e);
	}

	public void download(Context context, String url, String path, final OnDownloadListener listener) {
		OnlineImageLoader.download(url, new File(path), new OnlineImageLoader.Result() {
			@Override
			public void done(File file) {
				if (listener != null) {
					listener.onDownloadSucceeded(file.getAbsolutePath());
				}
			}

			@Override
			public void failed(Exception e) {
				if (listener != null) {
					listener.onDownloadFailed(e);
				}
			}
		});
	}
}
