package org.galmerix.instafilter;

import android.content.Context;
import android.graphics.Bitmap;

import org.galmerix.lib.filter.gpu.GPUFilterType;

/** Applies an effect, a built-in look chosen by type, on top of an already filtered bitmap. */
public class InstaEffectUtil {

	public static Bitmap applyEffect(Context context, Bitmap src, GPUFilterType effectType) {
		if (effectType == null || effectType == GPUFilterType.NOFILTER) return src;
		return InstaFilterUtil.applyFilter(context, src, effectType);
	}
}
