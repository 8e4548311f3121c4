package org.galmerix.lib.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.galmerix.lib.bitmap.BitmapLoadCallback;
import org.galmerix.lib.imageloader.OnImageLoadedListener;
import org.galmerix.lib.service.BMImageMediaItem;

/**
 * Loads the thumbnails of a photo grid: decodes each image file in the background, sampled down to
 * the cell size and turned upright, keeps it in a memory cache and hands it to the listener on
 * the main thread. While paused (during a fling) requests wait and run on resume.
 */
public class ThumbnailLoader {
	private static ThumbnailLoader instance;

	private final LruCache<String, Bitmap> cache;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Runnable> waiting = new ArrayList<Runnable>();
	private ExecutorService executor;
	private boolean paused = false;

	ThumbnailLoader() {
		int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		cache = new LruCache<String, Bitmap>(maxKb) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public static synchronized ThumbnailLoader getInstance() {
		if (instance == null) {
			instance = new ThumbnailLoader();
		}
		return instance;
	}

	/**
	 * The cached thumbnail of item, or null while it loads; the listener then gets it with the
	 * item id as tag.
	 */
	public Bitmap loadBitmap(Context context, BMImageMediaItem item, int width, int height,
			OnImageLoadedListener listener) {
		return load(item, width, height, item.getId(), listener);
	}

	public Bitmap loadThumbnail(Context context, BMImageMediaItem item, int width, int height,
			BitmapLoadCallback callback) {
		return load(item, width, height, item.getId(), callback);
	}

	public synchronized void pause() {
		paused = true;
	}

	/** Runs the requests that came in while paused. */
	public synchronized void resume() {
		paused = false;
		for (Runnable job : waiting) {
			executor().execute(job);
		}
		waiting.clear();
	}

	/** Drops the cache and every request not yet started. */
	public synchronized void release() {
		waiting.clear();
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
		cache.evictAll();
	}

	Bitmap load(final BMImageMediaItem item, final int width, final int height, final String tag,
			final OnImageLoadedListener listener) {
		if (item == null || item.getPath() == null) {
			return null;
		}
		final String key = item.getPath() + "_" + width + "x" + height;
		Bitmap cached = cache.get(key);
		if (cached != null && !cached.isRecycled()) {
			return cached;
		}
		Runnable job = new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(item, width, height);
				if (bitmap != null) {
					cache.put(key, bitmap);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onImageLoaded(bitmap, tag);
						}
					}
				});
			}
		};
		synchronized (this) {
			if (paused) {
				waiting.add(job);
			} else {
				executor().execute(job);
			}
		}
		return null;
	}

	private ExecutorService executor() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(3);
		}
		return executor;
	}

	static Bitmap decode(BMImageMediaItem item, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(item.getPath(), options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		while (options.outWidth / (sample * 2) >= Math.max(1, width)
				&& options.outHeight / (sample * 2) >= Math.max(1, height)) {
			sample *= 2;
		}
		options.inSampleSize = sample;
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(item.getPath(), options);
		if (bitmap == null || item.getOrientation() % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(item.getOrientation());
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}
}
