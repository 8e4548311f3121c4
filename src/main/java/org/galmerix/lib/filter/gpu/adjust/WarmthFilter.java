package org.galmerix.lib.filter.gpu.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import org.galmerix.lib.filter.gpu.father.GPUImageFilter;

/** White balance: colour temperature in kelvin (5000 unchanged) and tint (0 unchanged). */
public class WarmthFilter extends GPUImageFilter {

	public WarmthFilter(float temperature, float tint) {
		super(new GPUImageWhiteBalanceFilter(temperature, tint));
	}

	/** The warmth is the colour temperature in kelvin; lower is cooler. */
	public void setWarmth(float temperature) {
		((GPUImageWhiteBalanceFilter) target).setTemperature(temperature);
	}
}
