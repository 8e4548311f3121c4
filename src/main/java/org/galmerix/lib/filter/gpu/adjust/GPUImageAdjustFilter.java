package org.galmerix.lib.filter.gpu.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;

import org.galmerix.lib.filter.gpu.father.GPUImageFilter;

/** Exposure in stops, 0 unchanged: the first link of an adjust chain. */
public class GPUImageAdjustFilter extends GPUImageFilter {

	public GPUImageAdjustFilter(float exposure) {
		super(new GPUImageExposureFilter(exposure));
	}
}
