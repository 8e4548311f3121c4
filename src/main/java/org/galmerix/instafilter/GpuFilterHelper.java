/*
 * Passes a library filter to InstaFilterUtil.applyFilter, which returns a new bitmap, or null for
 * a null or recycled source.
 */
package org.galmerix.instafilter;

import android.graphics.Bitmap;

import org.galmerix.lib.filter.gpu.father.GPUImageFilter;

/** Filters a bitmap synchronously; see InstaFilterUtil. */
public class GpuFilterHelper {

	public static Bitmap applyFilter(Bitmap src, GPUImageFilter filter) {
		return InstaFilterUtil.applyFilter(src, filter);
	}
}
