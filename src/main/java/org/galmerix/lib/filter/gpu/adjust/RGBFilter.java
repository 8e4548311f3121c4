/*
 * Wraps GPUImage's RGB filter, which multiplies each channel by its factor; each setter changes
 * one channel on the wrapped filter and leaves the other two.
 */
package org.galmerix.lib.filter.gpu.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;

import org.galmerix.lib.filter.gpu.father.GPUImageFilter;

/** Per-channel factors, 1 unchanged. */
public class RGBFilter extends GPUImageFilter {

	public RGBFilter(float red, float green, float blue) {
		super(new GPUImageRGBFilter(red, green, blue));
	}

	public void setRed(float red) {
		((GPUImageRGBFilter) target).setRed(red);
	}

	public void setGreen(float green) {
		((GPUImageRGBFilter) target).setGreen(green);
	}

	public void setBlue(float blue) {
		((GPUImageRGBFilter) target).setBlue(blue);
	}
}
