package org.galmerix.lib.bitmap.output.save;

import android.net.Uri;

/**
 * Told on the main thread how a save ended. Savers call onSaveDone or onSaveFailed; these hand
 * the result on to the other names, so an implementation takes it under the one it overrides.
 */
public interface SaveCallback {

	default void onSaveDone(String path, Uri uri) {
		onSaveSucceeded(path, uri);
	}

	default void onSaveSucceeded(String path, Uri uri) {
		onSaveSuccess(path, uri);
	}

	default void onSaveSuccess(String path, Uri uri) {
	}

	default void onSaveFailed(Exception e) {
		onSaveFail(e);
	}

	default void onSaveFail(Exception e) {
	}
}
