package org.galmerix.lib.service;

import android.content.Context;

import java.io.File;

/**
 * Reads the images of one folder at once, on the calling thread.
 */
public class LocalMediaLoader extends MediaStoreQuery {

	/** The images directly in folderPath, as one bucket; null when the folder does not exist. */
	public MediaResult load(Context context, String folderPath) {
		if (folderPath == null || !new File(folderPath).isDirectory()) {
			return null;
		}
		return new MediaResult(query(context, folderPath));
	}
}
