package org.galmerix.lib.service;

import android.content.Context;

import java.util.List;

/**
 * A one-off load of the images, grouped by folder: of the folder given as the first argument, or
 * of all folders without one.
 */
public class PhotoLoadTask extends MediaService {
	private OnMediaLoadListener callback;

	public PhotoLoadTask(Context context) {
		super(context, null);
	}

	public void setCallback(OnMediaLoadListener callback) {
		this.callback = callback;
	}

	public void execute(String... folders) {
		run(folders != null && folders.length > 0 ? folders[0] : null);
	}

	@Override
	void deliver(List<List<BMImageMediaItem>> groups) {
		if (callback != null) {
			callback.onMediaLoaded(new MediaLoadResult(groups));
		}
	}
}
