/*
 * Keeps one loader in the shared static slot; start reads every image off the main thread and
 * hands the folders, as a PhotoServiceResult, to the listener's onLoaded.
 */
package org.galmerix.lib.service;

import android.content.Context;

import java.util.List;

/**
 * The shared loader behind the folder list: init, then getInstance().start().
 */
public class PhotoService extends MediaService {
	private PhotoServiceListener listener;

	PhotoService(Context context, MediaStoreQuery query) {
		super(context, query);
	}

	public static void init(Context context, PhotoServiceConfig config) {
		// Cancels a pending load of the previous current loader before replacing it.
		release();
		current = new PhotoService(context, config);
	}

	public static PhotoService getInstance() {
		return current instanceof PhotoService ? (PhotoService) current : null;
	}

	public void setListener(PhotoServiceListener listener) {
		this.listener = listener;
	}

	public void start() {
		run(null);
	}

	@Override
	void deliver(List<List<BMImageMediaItem>> groups) {
		if (listener != null) {
			listener.onLoaded(new PhotoServiceResult(groups));
		}
	}
}
