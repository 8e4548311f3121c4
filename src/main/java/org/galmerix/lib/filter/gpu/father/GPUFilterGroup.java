package org.galmerix.lib.filter.gpu.father;

import java.util.List;

/**
 * Camera filter chain: a filter group over a list the caller owns and refills.
 */
public class GPUFilterGroup extends GPUImageFilterGroup {

	public GPUFilterGroup(List<GPUImageFilter> filters) {
		super(filters);
	}
}
