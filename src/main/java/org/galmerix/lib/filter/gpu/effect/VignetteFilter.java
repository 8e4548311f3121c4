package org.galmerix.lib.filter.gpu.effect;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

import org.galmerix.lib.filter.gpu.father.GPUImageFilter;

/**
 * Darkens the corners. Strength 0 leaves the picture unchanged (the dark ring starts beyond the
 * corners); strength 1 starts it at 0.3 of the way from the centre.
 */
public class VignetteFilter extends GPUImageFilter {

	public VignetteFilter() {
		super(new GPUImageVignetteFilter());
		setStrength(0f);
	}

	public void setStrength(float strength) {
		float start = 1f - 0.7f * strength;
		((GPUImageVignetteFilter) target).setVignetteStart(start);
		((GPUImageVignetteFilter) target).setVignetteEnd(start + 0.45f);
	}
}
