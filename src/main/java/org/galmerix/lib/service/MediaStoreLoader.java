/*
 * Keeps one loader in the shared static slot; load reads every image off the main thread and
 * passes the folders as a MediaLoadResult to onMediaLoaded, whose default forwards to
 * onPhotosLoaded.
 */
package org.galmerix.lib.service;

import android.content.Context;

import java.util.List;

/**
 * The shared loader of the photo picker: init, then getInstance().load().
 */
public class MediaStoreLoader extends MediaService {
	private OnMediaLoadListener listener;

	MediaStoreLoader(Context context, MediaStoreQuery query) {
		super(context, query);
	}

	public static void init(Context context, MediaStoreQuery query) {
		release();
		current = new MediaStoreLoader(context, query);
	}

	public static MediaStoreLoader getInstance() {
		return current instanceof MediaStoreLoader ? (MediaStoreLoader) current : null;
	}

	public void setOnLoadListener(OnMediaLoadListener listener) {
		this.listener = listener;
	}

	public void load() {
		run(null);
	}

	@Override
	void deliver(List<List<BMImageMediaItem>> groups) {
		// Without a listener at delivery time the folders are dropped.
		if (listener != null) {
			listener.onMediaLoaded(new MediaLoadResult(groups));
		}
	}
}
