/*
 * Wraps GPUImage's highlight-and-shadow filter; both values go to its constructor, and each setter
 * changes one of them on the wrapped filter, leaving the other as it was.
 */
package org.galmerix.lib.filter.gpu.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

import org.galmerix.lib.filter.gpu.father.GPUImageFilter;

/** Lightens shadows (0 unchanged ..1) and darkens highlights (1 unchanged ..0). */
public class HighlightShadowFilter extends GPUImageFilter {

	public HighlightShadowFilter(float shadows, float highlights) {
		super(new GPUImageHighlightShadowFilter(shadows, highlights));
	}

	public void setShadows(float shadows) {
		((GPUImageHighlightShadowFilter) target).setShadows(shadows);
	}

	public void setHighlights(float highlights) {
		((GPUImageHighlightShadowFilter) target).setHighlights(highlights);
	}
}
