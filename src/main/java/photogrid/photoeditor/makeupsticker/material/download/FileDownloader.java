package photogrid.photoeditor.makeupsticker.material.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into a file. Callers run it on a worker thread and catch the exception it
 * throws on failure; on the main thread it starts its own thread instead. The listener is called
 * on the main thread.
 */
public class FileDownloader {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/**
	 * Listeners override the pair they need: onSuccess/onProgress or
	 * onDownloadComplete/onDownloadProgress.
	 */
	public static class DownloadListener {
		public void onSuccess() {
		}

		public void onProgress(int loaded, int total) {
		}

		public void onDownloadComplete() {
		}

		public void onDownloadProgress(int loaded, int total) {
		}
	}

	private String saveDir;

	/**
	 * Folder for a file name given without a path; it is created when missing.
	 */
	public void setSaveDir(String dir) {
		saveDir = dir;
		new File(dir).mkdirs();
	}

	public void setDirectory(String dir) {
		setSaveDir(dir);
	}

	public void download(final String url, final String path, final DownloadListener listener) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						fetch(url, path, listener);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}).start();
			return;
		}
		try {
			fetch(url, path, listener);
		} catch (IOException e) {
			throw new RuntimeException("Download failed: " + url, e);
		}
	}

	private void fetch(String url, String path, final DownloadListener listener) throws IOException {
		File target = new File(path);
		if (!target.isAbsolute() && saveDir != null) {
			target = new File(saveDir, path);
		}
		if (target.getParentFile() != null) {
			target.getParentFile().mkdirs();
		}
		File part = new File(target.getPath() + ".part");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		InputStream in = null;
		FileOutputStream out = null;
		try {
			if (conn.getResponseCode() / 100 != 2) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			int total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(part);
			byte[] buf = new byte[8192];
			int loaded = 0;
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				loaded += n;
				if (listener != null) {
					final int done = loaded;
					final int size = total;
					MAIN.post(new Runnable() {
						@Override
						public void run() {
							listener.onProgress(done, size);
							listener.onDownloadProgress(done, size);
						}
					});
				}
			}
			out.close();
			out = null;
			in.close();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
				part.delete();
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
			conn.disconnect();
		}
		// The file appears under its name only when complete.
		if (target.exists()) {
			target.delete();
		}
		if (!part.renameTo(target)) {
			throw new IOException("Cannot write " + target);
		}
		if (listener != null) {
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					listener.onSuccess();
					listener.onDownloadComplete();
				}
			});
		}
	}
}
