package org.galmerix.lib.onlineImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.galmerix.lib.net.onlineImag.download.DownloadCallback;

/**
 * Fetches images from the net into the app's cache folder (online_image/, one file per url) and
 * decodes them. A url that was fetched before is decoded at once; otherwise it downloads on a
 * worker thread and the listener hears on the main thread. A path that is not http(s) is read as
 * a local file.
 */
public class OnlineImageLoader {

	/**
	 * Told how a load ended. The loader calls onImageLoadSuccess or onImageLoadFail; these hand the
	 * result on to onImageLoaded and onImageLoadFailed, so an implementation takes it under the
	 * one it overrides.
	 */
	public interface OnImageLoadListener {

		default void onImageLoadSuccess(Bitmap bitmap) {
			onImageLoaded(bitmap);
		}

		default void onImageLoaded(Bitmap bitmap) {
		}

		default void onImageLoadFail(Exception e) {
			onImageLoadFailed(e);
		}

		default void onImageLoadFailed(Exception e) {
		}
	}

	public interface OnFileDownloadListener {
		void onDownloadSuccess(String path);

		void onDownloadFail(Exception e);
	}

	/** What a download hands back, on the main thread. */
	interface Result {
		void done(File file);

		void failed(Exception e);
	}

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** The image at url if it is already here, else null; the listener then gets it when fetched. */
	public Bitmap loadImage(Context context, String url, final OnImageLoadListener listener) {
		File file = cacheFile(context, url);
		if (file.isFile()) {
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (bitmap != null) {
				return bitmap;
			}
		}
		download(url, file, new Result() {
			@Override
			public void done(File file) {
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				if (listener == null) {
					return;
				}
				if (bitmap != null) {
					listener.onImageLoadSuccess(bitmap);
				} else {
					listener.onImageLoadFail(new IOException("not an image: " + file));
				}
			}

			@Override
			public void failed(Exception e) {
				if (listener != null) {
					listener.onImageLoadFail(e);
				}
			}
		});
		return null;
	}

	public Bitmap loadBitmap(Context context, String url, final DownloadCallback callback) {
		return loadImage(context, url, new OnImageLoadListener() {
			@Override
			public void onImageLoaded(Bitmap bitmap) {
				if (callback != null) {
					callback.onDownloaded(bitmap);
				}
			}

			@Override
			public void onImageLoadFailed(Exception e) {
				if (callback != null) {
					callback.onDownloadFailed(e);
				}
			}
		});
	}

	/** Downloads url into the file at path, replacing it; the listener gets the path. */
	public void downloadToFile(Context context, String url, String path, final OnFileDownloadListener listener) {
		download(url, new File(path), new Result() {
			@Override
			public void done(File file) {
				if (listener != null) {
					listener.onDownloadSuccess(file.getAbsolutePath());
				}
			}

			@Override
			public void failed(Exception e) {
				if (listener != null) {
					listener.onDownloadFail(e);
				}
			}
		});
	}

	static File cacheFile(Context context, String url) {
		if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
			return new File(url);
		}
		return new File(new File(context.getCacheDir(), "online_image"), Integer.toHexString(String.valueOf(url).hashCode()));
	}

	/**
	 * Fetches url into file on a worker thread: first into a temporary file of its own beside it, renamed when complete, so a
	 * broken download leaves no half file. A file that already exists and is no url is done at once.
	 */
	static void download(final String url, final File file, final Result result) {
		if (url == null || (!url.startsWith("http://") && !url.startsWith("https://"))) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (url != null && file.isFile()) {
						result.done(file);
					} else {
						result.failed(new IOException("no such image: " + url));
					}
				}
			});
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					fetch(url, file);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							result.done(file);
						}
					});
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							result.failed(e);
						}
					});
				}
			}
		}).start();
	}

	private static void fetch(String url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		InputStream in = null;
		OutputStream out = null;
		File tmp = new File(file.getAbsolutePath() + "." + Thread.currentThread().getId() + ".tmp");
		try {
			if (conn.getResponseCode() / 100 != 2) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			in = conn.getInputStream();
			out = new FileOutputStream(tmp);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			out.close();
			out = null;
			if (!tmp.renameTo(file)) {
				if (file.exists()) {
					file.delete();
				}
				if (!tmp.renameTo(file)) {
					throw new IOException("cannot write " + file);
				}
			}
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
			tmp.delete();
			conn.disconnect();
		}
	}
}
