package org.galmerix.lib.service;

import android.content.Context;

import java.util.List;

/**
 * A one-off scan of all images, grouped by folder, for old platforms.
 */
public class MediaScanner extends MediaService {
	private OnMediaScanListener listener;

	public MediaScanner(Context context, MediaStoreSource source) {
		super(context, source);
	}

	public void setOnScanListener(OnMediaScanListener listener) {
		this.listener = listener;
	}

	public void scan() {
		run(null);
	}

	@Override
	void deliver(List<List<BMImageMediaItem>> groups) {
		if (listener != null) {
			listener.onScanFinished(new MediaScanResult(groups));
		}
	}
}
