/*
 * Wraps the same GPUImage highlight-and-shadow filter with shadows fixed at 0, the unchanged
 * value, so only highlights move.
 */
package org.galmerix.lib.filter.gpu.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

import org.galmerix.lib.filter.gpu.father.GPUImageFilter;

/** Highlights only (1 unchanged ..0 darker); shadows stay as they are. */
public class HighlightsFilter extends GPUImageFilter {

	public HighlightsFilter(float highlights) {
		super(new GPUImageHighlightShadowFilter(0f, highlights));
	}

	/**
	 * Leaves the shadows at the 0 set in the constructor.
	 */
	public void setHighlights(float highlights) {
		((GPUImageHighlightShadowFilter) target).setHighlights(highlights);
	}
}
