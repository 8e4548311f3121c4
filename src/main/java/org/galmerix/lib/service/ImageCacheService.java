package org.galmerix.lib.service;

import org.galmerix.lib.loader.ThumbnailLoader;

/**
 * The life of the photo grid's thumbnail cache: start when a picker opens, stop when it closes.
 */
public class ImageCacheService {

	public static void start() {
		ThumbnailLoader.getInstance().resume();
	}

	/** Drops the cached thumbnails and the loads not yet started. */
	public static void stop() {
		ThumbnailLoader.getInstance().release();
	}
}
