/*
 * Wraps GPUImage's brightness filter; the base class initializes, resizes and draws it.
 */
package org.galmerix.lib.filter.gpu.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

import org.galmerix.lib.filter.gpu.father.GPUImageFilter;

/** Brightness offset, -1..1 with 0 unchanged. */
public class BrightnessFilter extends GPUImageFilter {

	public BrightnessFilter(float brightness) {
		super(new GPUImageBrightnessFilter(brightness));
	}

	/**
	 * Sets the wrapped filter, the same object a group draws, so no rebuild is needed.
	 */
	public void setBrightness(float brightness) {
		((GPUImageBrightnessFilter) target).setBrightness(brightness);
	}
}
