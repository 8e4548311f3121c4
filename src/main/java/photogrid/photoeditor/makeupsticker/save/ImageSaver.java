/*
 * Both save paths build a target File and hand it to write. write encodes the bitmap on a new
 * thread and posts done or failed to the main looper, so every listener runs on the main thread.
 * The Pictures path also asks the media scanner to index the file before reporting, while the
 * folder-and-file-name saveBitmap skips the scan. The SaveCallback overloads only wrap their
 * callback in a SaveDoneListener.
 */
package photogrid.photoeditor.makeupsticker.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.galmerix.lib.bitmap.output.save.BMSaveDIR;
import org.galmerix.lib.bitmap.output.save.SaveCallback;
import org.galmerix.lib.bitmap.output.save.SaveDoneListener;

/**
 * Writes a bitmap to a file on a worker thread and reports the file path and Uri on the main
 * thread. PICTURESAPPDIR is the app's folder under the public Pictures directory; those files
 * are handed to the media scanner so the gallery lists them.
 */
public class ImageSaver {

	/**
	 * Static and bound to the main looper, so results arrive on the UI thread whichever thread
	 * called save.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void save(Context context, Bitmap bitmap, BMSaveDIR dir, Bitmap.CompressFormat format,
			final SaveDoneListener listener) {
		final Context appContext = context.getApplicationContext();
		// The folder is named after the app's label, so the label text chooses the directory.
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString());
		// The name comes from the current time in milliseconds: a PNG saved at millis 12345
		// becomes IMG_12345.png, and any other format gets .jpg.
		String name = "IMG_" + System.currentTimeMillis() + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg");
		write(bitmap, new File(folder, name), format, new Result() {
			@Override
			public void done(File file) {
				// The scan is started without a callback, so onSaveDone may run before the gallery
				// has indexed the file.
				MediaScannerConnection.scanFile(appContext, new String[] { file.getAbsolutePath() }, null, null);
				if (listener != null) {
					listener.onSaveDone(file.getAbsolutePath(), Uri.fromFile(file));
				}
			}

			@Override
			public void failed(Exception e) {
				if (listener != null) {
					listener.onSaveFailed(e);
				}
			}
		});
	}

	public static void save(Context context, Bitmap bitmap, BMSaveDIR dir, Bitmap.CompressFormat format,
			final SaveCallback callback) {
		save(context, bitmap, dir, format, new SaveDoneListener() {
			@Override
			public void onSaveDone(String path, Uri uri) {
				if (callback != null) {
					callback.onSaveDone(path, uri);
				}
			}

			@Override
			public void onSaveFailed(Exception e) {
				if (callback != null) {
					callback.onSaveFailed(e);
				}
			}
		});
	}

	public static void saveImage(Context context, Bitmap bitmap, BMSaveDIR dir, Bitmap.CompressFormat format,
			SaveCallback callback) {
		save(context, bitmap, dir, format, callback);
	}

	public static void saveBitmap(Context context, Bitmap bitmap, BMSaveDIR dir, Bitmap.CompressFormat format,
			SaveDoneListener listener) {
		save(context, bitmap, dir, format, listener);
	}

	/**
	 * Saves under the given file name into folder; a relative folder lies in the app's files dir.
	 */
	public static void saveBitmap(Context context, Bitmap bitmap, String folder, String fileName,
			Bitmap.CompressFormat format, final SaveDoneListener listener) {
		File dir = new File(folder);
		if (!dir.isAbsolute()) {
			// A relative folder such as "frames" resolves to <filesDir>/frames; an absolute one is
			// used unchanged.
			dir = new File(context.getFilesDir(), folder);
		}
		write(bitmap, new File(dir, fileName), format, new Result() {
			@Override
			public void done(File file) {
				if (listener != null) {
					listener.onSaveDone(file.getAbsolutePath(), Uri.fromFile(file));
				}
			}

			@Override
			public void failed(Exception e) {
				if (listener != null) {
					listener.onSaveFailed(e);
				}
			}
		});
	}

	private interface Result {
		void done(File file);

		void failed(Exception e);
	}

	private static void write(final Bitmap bitmap, final File file, final Bitmap.CompressFormat format,
			final Result result) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Exception error = null;
				OutputStream out = null;
				try {
					// A null or recycled bitmap is reported through failed instead of crashing the
					// worker thread.
					if (bitmap == null || bitmap.isRecycled()) {
						throw new IOException("no bitmap to save");
					}
					File dir = file.getParentFile();
					// Missing parents are created here; if that fails, the save ends as a failure
					// before any file is opened.
					if (!dir.exists() && !dir.mkdirs()) {
						throw new IOException("cannot create " + dir);
					}
					out = new FileOutputStream(file);
					// Quality 100 is the highest setting, and PNG ignores it. compress returning
					// false is turned into an error here.
					if (!bitmap.compress(format, 100, out)) {
						throw new IOException("cannot encode " + file);
					}
				} catch (Exception e) {
					error = e;
				} finally {
					if (out != null) {
						try {
							out.close();
						} catch (IOException ignore) {
						}
					}
				}
				// Copied into a final local so the posted Runnable can read the outcome.
				final Exception failure = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (failure == null) {
							result.done(file);
						} else {
							result.failed(failure);
						}
					}
				});
			}
		}, "ImageSaver").start();
	}
}
