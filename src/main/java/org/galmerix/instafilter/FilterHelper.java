/*
 * Forwards to GPUFilterFactory and InstaFilterUtil. It can build a filter from a GPUFilterType,
 * filter a bitmap by type on the calling thread, or filter on a worker thread and deliver the
 * result to OnFilterFinishedListener on the main thread.
 */
package org.galmerix.instafilter;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.galmerix.lib.async.listener.OnFilterFinishedListener;
import org.galmerix.lib.filter.gpu.GPUFilterFactory;
import org.galmerix.lib.filter.gpu.GPUFilterType;

/** Filter icons and previews: build a filter by type, filter now or in the background. */
public class FilterHelper {

	/**
	 * The return type is the library's own GPUImageFilter, written out in full because the
	 * GPUImage class with the same simple name is imported.
	 */
	public static org.galmerix.lib.filter.gpu.father.GPUImageFilter createFilterForType(Context context, GPUFilterType type) {
		return GPUFilterFactory.createFilterForType(context, type);
	}

	/**
	 * Runs on the calling thread; a null or recycled source gives null.
	 */
	public static Bitmap applyFilter(Context context, Bitmap src, GPUFilterType type) {
		return InstaFilterUtil.applyFilter(context, src, type);
	}

	/**
	 * A null listener is allowed: the filtering still runs, and its result is dropped.
	 */
	public static void filterBitmap(Bitmap src, GPUImageFilter filter, final OnFilterFinishedListener listener) {
		InstaFilterUtil.applyAsync(src, filter, new InstaFilterUtil.ResultHandler() {
			@Override
			public void onResult(Bitmap bitmap) {
				if (listener != null) listener.onFilterFinished(bitmap);
			}
		});
	}
}
