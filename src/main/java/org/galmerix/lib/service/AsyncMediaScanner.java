/*
 * Keeps one scanner in the static slot that all shared loaders use; scan reads every image off the
 * main thread and hands the folders, as a MediaScanResult, to the listener.
 */
package org.galmerix.lib.service;

import android.content.Context;

import java.util.List;

/**
 * The shared scanner of the theme photo picker: init, then getInstance().scan().
 */
public class AsyncMediaScanner extends MediaService {
	private OnMediaScanListener listener;

	AsyncMediaScanner(Context context, MediaStoreQuery query) {
		super(context, query);
	}

	public static void init(Context context, MediaStoreSource source) {
		// Cancels and clears whichever shared loader was current, so only the newest init
		// survives.
		release();
		current = new AsyncMediaScanner(context, source);
	}

	public static AsyncMediaScanner getInstance() {
		return current instanceof AsyncMediaScanner ? (AsyncMediaScanner) current : null;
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
