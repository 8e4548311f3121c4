package org.galmerix.lib.service;

import org.galmerix.lib.loader.ImageLoader;

/**
 * The life of the theme picker's image cache: init when the picker is built, destroy on release.
 */
public class ImageMediaService {

	public static void init() {
		ImageLoader.getInstance().resume();
	}

	/** Drops the cached images and the loads not yet started. */
	public static void destroy() {
		ImageLoader.getInstance().release();
	}
}
