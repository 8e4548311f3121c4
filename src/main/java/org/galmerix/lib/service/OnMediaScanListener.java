package org.galmerix.lib.service;

/**
 * Receives a finished scan on the main thread. Scanners call onScanFinished, which hands the
 * result on to onMediaScanned unless an implementation takes it there.
 */
public interface OnMediaScanListener {

	default void onScanFinished(MediaScanResult result) {
		onMediaScanned(result);
	}

	default void onMediaScanned(MediaScanResult result) {
	}
}
