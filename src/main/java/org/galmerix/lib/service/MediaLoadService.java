/*
 * Keeps one loader in the static slot that all shared loaders use; start reads every image off the
 * main thread and hands the folders, as a MediaLoadResult, to the listener.
 */
package org.galmerix.lib.service;

import android.content.Context;

import java.util.List;

/**
 * The shared loader of the single photo selector: init, then getInstance().start().
 */
public class MediaLoadService extends MediaService {
	private OnMediaLoadedListener listener;

	MediaLoadService(Context context, MediaStoreQuery query) {
		super(context, query);
	}

	public static void init(Context context, LocalMediaLoader loader) {
		release();
		current = new MediaLoadService(context, loader);
	}

	public static MediaLoadService getInstance() {
		// Null after release or when another shared loader was inited last.
		return current instanceof MediaLoadService ? (MediaLoadService) current : null;
	}

	public void setListener(OnMediaLoadedListener listener) {
		this.listener = listener;
	}

	public void start() {
		run(null);
	}

	@Override
	void deliver(List<List<BMImageMediaItem>> groups) {
		if (listener != null) {
			listener.onMediaLoaded(new MediaLoadResult(groups));
		}
	}
}
