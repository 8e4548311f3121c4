/*
 * Builds a filter from a GPUFilterType, or runs a GPUImageFilterGroup over a bitmap. The group can
 * run synchronously through InstaFilterUtil.applyFilter, or on a worker thread with the result
 * posted to OnBitmapReadyListener on the main thread.
 */
package org.galmerix.instafilter;

import android.content.Context;
import android.graphics.Bitmap;

import org.galmerix.lib.callback.bitmap.OnBitmapReadyListener;
import org.galmerix.lib.filter.gpu.GPUFilterFactory;
import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.filter.gpu.father.GPUImageFilter;
import org.galmerix.lib.filter.gpu.father.GPUImageFilterGroup;

/** Builds filters by type and runs filter groups over bitmaps, now or in the background. */
public class GPUFilterHelper {

	public static GPUImageFilter createFilterForType(Context context, GPUFilterType type) {
		return GPUFilterFactory.createFilterForType(context, type);
	}

	/**
	 * Blocks the caller while the GPU renders, and returns null for a null or recycled source.
	 */
	public static Bitmap filterForBitmap(Bitmap src, GPUImageFilterGroup group) {
		return InstaFilterUtil.applyFilter(src, group);
	}

	/**
	 * The group is destroyed after it renders, so a group passed in here can't be reused. A null
	 * listener simply discards the result.
	 */
	public static void asyncFilterForBitmap(Bitmap src, GPUImageFilterGroup group, final OnBitmapReadyListener listener) {
		InstaFilterUtil.applyAsync(src, group, new InstaFilterUtil.ResultHandler() {
			@Override
			public void onResult(Bitmap bitmap) {
				if (listener != null) listener.onBitmapReady(bitmap);
			}
		});
	}
}
