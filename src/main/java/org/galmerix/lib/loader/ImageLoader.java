package org.galmerix.lib.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import org.galmerix.lib.bitmaputil.AsyncBitmapLoader;
import org.galmerix.lib.imageloader.OnImageLoadedListener;
import org.galmerix.lib.service.BMImageMediaItem;

import photogrid.photoeditor.makeupsticker.view.BitmapCallback;

/**
 * Loads the photos of the theme picker's grid (see ThumbnailLoader), tagged with their file path,
 * and whole images from a uri.
 */
public class ImageLoader extends ThumbnailLoader {
	private static ImageLoader instance;

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/** The cached thumbnail of item, or null while it loads; the listener then gets it with the path. */
	public Bitmap loadBitmap(Context context, BMImageMediaItem item, int width, int height,
			final OnBitmapLoadListener listener) {
		return load(item, width, height, item.getPath(), new OnImageLoadedListener() {
			@Override
			public void onImageLoaded(Bitmap bitmap, String path) {
				if (listener != null) {
					listener.onBitmapLoaded(bitmap, path);
				}
			}
		});
	}

	/** Decodes uri in the background with its longer side at most maxSize. */
	public static void loadFromUri(Context context, Uri uri, int maxSize, BitmapCallback callback) {
		AsyncBitmapLoader.loadBitmap(context, uri, maxSize, callback);
	}
}
