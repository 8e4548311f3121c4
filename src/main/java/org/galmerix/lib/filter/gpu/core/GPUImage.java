package org.galmerix.lib.filter.gpu.core;

import android.content.Context;

/**
 * GPUImage's renderer host: shows camera frames or a bitmap through a filter.
 */
public class GPUImage extends jp.co.cyberagent.android.gpuimage.GPUImage {

	public GPUImage(Context context) {
		super(context);
	}
}
