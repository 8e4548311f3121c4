/*
 * Wraps GPUImage's contrast filter as the drawing target; the base class forwards init, size and
 * draw calls to it.
 */
package org.galmerix.lib.filter.gpu.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

import org.galmerix.lib.filter.gpu.father.GPUImageFilter;

/** Contrast factor, 0..4 with 1 unchanged. */
public class ContrastFilter extends GPUImageFilter {

	public ContrastFilter(float contrast) {
		super(new GPUImageContrastFilter(contrast));
	}

	public void setContrast(float contrast) {
		((GPUImageContrastFilter) target).setContrast(contrast);
	}
}
