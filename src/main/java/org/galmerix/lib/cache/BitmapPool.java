package org.galmerix.lib.cache;

import org.galmerix.lib.loader.ThumbnailLoader;

/**
 * The photo selectors' pool of decoded thumbnails (kept by ThumbnailLoader).
 */
public class BitmapPool {
	private static BitmapPool instance;

	public static synchronized BitmapPool getInstance() {
		if (instance == null) {
			instance = new BitmapPool();
		}
		return instance;
	}

	/** Frees the pooled thumbnails and drops the loads not yet started. */
	public void clear() {
		ThumbnailLoader.getInstance().release();
	}
}
