package org.galmerix.lib.bitmap.output.save;

import android.net.Uri;

/**
 * Told on the main thread how a save ended. Savers call onSaveDone or onSaveFailed; these hand
 * the result on to onSaved and onError, so an implementation takes it under the one it overrides.
 */
public interface SaveDoneListener {

	default void onSaveDone(String path, Uri uri) {
		onSaved(path, uri);
	}

	default void onSaved(String path, Uri uri) {
	}

	default void onSaveFailed(Exception e) {
		onError(e);
	}

	default void onError(Exception e) {
	}
}
