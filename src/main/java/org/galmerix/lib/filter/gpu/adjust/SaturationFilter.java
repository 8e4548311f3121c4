/*
 * Wraps GPUImage's saturation filter; GPUFilterFactory builds one for every look, with 0 for the
 * grey looks such as INKWELL.
 */
package org.galmerix.lib.filter.gpu.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

import org.galmerix.lib.filter.gpu.father.GPUImageFilter;

/** Saturation factor, 0 (grey) ..2 with 1 unchanged. */
public class SaturationFilter extends GPUImageFilter {

	public SaturationFilter(float saturation) {
		super(new GPUImageSaturationFilter(saturation));
	}

	public void setSaturation(float saturation) {
		((GPUImageSaturationFilter) target).setSaturation(saturation);
	}
}
