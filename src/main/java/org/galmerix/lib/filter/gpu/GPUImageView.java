package org.galmerix.lib.filter.gpu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * GPUImage's view: shows a bitmap through a filter and redraws on request.
 */
public class GPUImageView extends jp.co.cyberagent.android.gpuimage.GPUImageView {

	public GPUImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
