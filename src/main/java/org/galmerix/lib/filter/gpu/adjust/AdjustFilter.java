package org.galmerix.lib.filter.gpu.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;

import org.galmerix.lib.filter.gpu.father.GPUImageFilter;

/**
 * Camera exposure adjust. The intensity runs 0..1; 0.5 leaves the picture unchanged, each step of
 * 0.5 is one stop of exposure.
 */
public class AdjustFilter extends GPUImageFilter {

	public AdjustFilter() {
		this(0.5f);
	}

	public AdjustFilter(float intensity) {
		super(new GPUImageExposureFilter(0f));
		setIntensity(intensity);
	}

	public void setIntensity(float intensity) {
		((GPUImageExposureFilter) target).setExposure((intensity - 0.5f) * 2f);
	}
}
