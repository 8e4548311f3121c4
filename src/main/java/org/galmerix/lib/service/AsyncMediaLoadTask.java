package org.galmerix.lib.service;

import android.content.Context;

import java.util.List;

/**
 * A one-off load of all images, grouped by folder, for old platforms.
 */
public class AsyncMediaLoadTask extends MediaService {
	private OnMediaLoadListener listener;

	public AsyncMediaLoadTask(Context context) {
		super(context, null);
	}

	public void setOnMediaLoadListener(OnMediaLoadListener listener) {
		this.listener = listener;
	}

	public void execute() {
		run(null);
	}

	@Override
	void deliver(List<List<BMImageMediaItem>> groups) {
		if (listener != null) {
			listener.onMediaLoaded(new MediaLoadResult(groups));
		}
	}
}
