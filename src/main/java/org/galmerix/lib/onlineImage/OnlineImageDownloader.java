package org.galmerix.lib.onlineImage;

import android.content.Context;

import java.io.File;

/**
 * Downloads an image url into a file (see OnlineImageLoader); the listener hears on the main
 * thread.
 */
public class OnlineImageDownloader {

	public interface OnDownloadListener {
		void onSuccess(String path);

		void onError(Exception e);
	}

	public void download(Context context, String url, String path, final OnDownloadListener listener) {
		OnlineImageLoader.download(url, new File(path), new OnlineImageLoader.Result() {
			@Override
			public void done(File file) {
				if (listener != null) {
					listener.onSuccess(file.getAbsolutePath());
				}
			}

			@Override
			public void failed(Exception e) {
				if (listener != null) {
					listener.onError(e);
				}
			}
		});
	}
}
