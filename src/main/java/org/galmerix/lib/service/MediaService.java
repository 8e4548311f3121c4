package org.galmerix.lib.service;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

/**
 * Runs a MediaStoreQuery off the main thread and hands the folders to deliver on the main thread.
 * The shared loaders (MediaStoreLoader, MediaLoadService, PhotoService, AsyncMediaScanner) keep
 * the one that init made as the current service until release.
 */
public abstract class MediaService {
	static MediaService current;

	final Context context;
	final MediaStoreQuery query;
	private AsyncTask<Void, Void, List<List<BMImageMediaItem>>> task;

	MediaService(Context context, MediaStoreQuery query) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.query = query != null ? query : new MediaStoreQuery();
	}

	/** Reads the images of folder (null for all) in the background, then calls deliver. */
	void run(final String folder) {
		task = new AsyncTask<Void, Void, List<List<BMImageMediaItem>>>() {
			@Override
			protected List<List<BMImageMediaItem>> doInBackground(Void... params) {
				return query.query(context, folder);
			}

			@Override
			protected void onPostExecute(List<List<BMImageMediaItem>> groups) {
				deliver(groups);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** Runs on the main thread with the folders read; each loader hands them to its listener. */
	abstract void deliver(List<List<BMImageMediaItem>> groups);

	/** Cancels a load of the current service that has not delivered yet. */
	public static void stop() {
		if (current != null && current.task != null) {
			current.task.cancel(true);
		}
	}

	/** Stops the current service and drops it; getInstance gives null until the next init. */
	public static void release() {
		stop();
		current = null;
	}
}
