/*
 * Uses GPUImage's white balance filter with the temperature fixed at 5000 K, the unchanged value,
 * so only the tint moves.
 */
package org.galmerix.lib.filter.gpu.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import org.galmerix.lib.filter.gpu.father.GPUImageFilter;

/** Green (negative) to magenta (positive) tint, -200..200 with 0 unchanged. */
public class TintFilter extends GPUImageFilter {

	public TintFilter(float tint) {
		super(new GPUImageWhiteBalanceFilter(5000f, tint));
	}

	public void setTint(float tint) {
		((GPUImageWhiteBalanceFilter) target).setTint(tint);
	}
}
