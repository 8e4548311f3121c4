/*
 * Wraps GPUImage's sharpen filter as the drawing target; the setter changes the wrapped filter's
 * sharpness in place.
 */
package org.galmerix.lib.filter.gpu.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

import org.galmerix.lib.filter.gpu.father.GPUImageFilter;

/** Sharpness, -4..4 with 0 unchanged. */
public class SharpenFilter extends GPUImageFilter {

	public SharpenFilter(float sharpness) {
		super(new GPUImageSharpenFilter(sharpness));
	}

	public void setSharpness(float sharpness) {
		((GPUImageSharpenFilter) target).setSharpness(sharpness);
	}
}
