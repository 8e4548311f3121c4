/*
 * The three loadBitmap overloads differ only in listener type: each wraps its listener in a
 * private Delivery and passes it to load, which decodes on the thread pool and calls the Delivery
 * from onPostExecute.
 */
package org.galmerix.lib.bitmaputil;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import org.galmerix.lib.bitmap.BitmapUtil;
import org.galmerix.lib.loader.BitmapCallback;
import org.galmerix.lib.task.BitmapResultListener;

/**
 * Decodes an image uri off the main thread, sampled to the size asked and turned upright (see
 * BitmapUtil.loadSampledBitmap), and hands the bitmap to the listener on the main thread. A uri
 * that cannot be read gives null.
 */
public class AsyncBitmapLoader {

	public static void loadBitmap(Context context, Uri uri, int maxSize, final BitmapCallback callback) {
		load(context, uri, maxSize, new Delivery() {
			@Override
			public void deliver(Bitmap bitmap) {
				// A null listener is allowed: the decode still runs but its bitmap is dropped.
				if (callback != null) {
					callback.onBitmapLoaded(bitmap);
				}
			}
		});
	}

	public static void loadBitmap(Context context, Uri uri, int maxSize, final BitmapResultListener listener) {
		load(context, uri, maxSize, new Delivery() {
			@Override
			public void deliver(Bitmap bitmap) {
				if (listener != null) {
					listener.onResult(bitmap);
				}
			}
		});
	}

	public static void loadBitmap(Context context, Uri uri, int maxSize,
			final photogrid.photoeditor.makeupsticker.view.BitmapCallback callback) {
		load(context, uri, maxSize, new Delivery() {
			@Override
			public void deliver(Bitmap bitmap) {
				if (callback != null) {
					callback.onBitmapReady(bitmap);
				}
			}
		});
	}

	private interface Delivery {
		void deliver(Bitmap bitmap);
	}

	private static void load(Context context, final Uri uri, final int maxSize, final Delivery delivery) {
		// The background task holds the application context, so a finishing activity is not kept
		// reachable during the decode; the caller's context is used only when none is returned.
		final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				return BitmapUtil.loadSampledBitmap(appContext, uri, maxSize);
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				delivery.deliver(bitmap);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
