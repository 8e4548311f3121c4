package org.galmerix.lib.service;

/**
 * Receives the loaded images on the main thread. Loaders call onMediaLoaded, which hands the
 * result on to onPhotosLoaded unless an implementation takes it there.
 */
public interface OnMediaLoadListener {

	default void onMediaLoaded(MediaLoadResult result) {
		onPhotosLoaded(result);
	}

	default void onPhotosLoaded(ImageMediaData photos) {
	}
}
