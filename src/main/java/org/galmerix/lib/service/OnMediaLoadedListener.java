package org.galmerix.lib.service;

/**
 * Receives the loaded images on the main thread.
 */
public interface OnMediaLoadedListener {
	void onMediaLoaded(MediaLoadResult result);
}
