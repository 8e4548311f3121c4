package org.galmerix.lib.filter.gpu.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;

import org.galmerix.lib.filter.gpu.father.GPUImageFilter;

/** Fade lifts the blacks: the darkest output level becomes fade (0 unchanged ..1). */
public class FadeFilter extends GPUImageFilter {

	public FadeFilter(float fade) {
		super(new GPUImageLevelsFilter());
		setFade(fade);
	}

	public void setFade(float fade) {
		((GPUImageLevelsFilter) target).setMin(0f, 1f, 1f, fade, 1f);
	}
}
