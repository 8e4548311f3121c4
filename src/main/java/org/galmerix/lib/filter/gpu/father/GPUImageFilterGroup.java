package org.galmerix.lib.filter.gpu.father;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters applied one after the other. The drawing goes to a GPUImage filter group built from the
 * filters' drawing parts, so nested groups and two-pass filters are flattened as GPUImage expects.
 */
public class GPUImageFilterGroup extends GPUImageFilter {
	private final List<GPUImageFilter> filters;

	public GPUImageFilterGroup() {
		this(new ArrayList<GPUImageFilter>());
	}

	public GPUImageFilterGroup(List<GPUImageFilter> filters) {
		super(new jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup());
		this.filters = filters;
		for (GPUImageFilter filter : filters) {
			group().addFilter(filter.getRenderFilter());
		}
	}

	private jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup group() {
		return (jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup) target;
	}

	public void addFilter(GPUImageFilter filter) {
		if (filter == null) return;
		filters.add(filter);
		group().addFilter(filter.getRenderFilter());
	}

	public List<GPUImageFilter> getFilters() {
		return filters;
	}
}
