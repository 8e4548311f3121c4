package org.galmerix.instafilter.filters;

import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.resource.BMWBRes;

/**
 * An effect in an effect bar: a built-in look laid over the filtered picture.
 */
public class InstaEffectItem extends BMWBRes {
	private GPUFilterType effectType = GPUFilterType.NOFILTER;

	public GPUFilterType getEffectType() {
		return effectType;
	}

	public void setEffectType(GPUFilterType effectType) {
		this.effectType = effectType;
	}
}
