package org.galmerix.lib.filter.gpu;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.galmerix.lib.filter.gpu.adjust.BrightnessFilter;
import org.galmerix.lib.filter.gpu.adjust.ContrastFilter;
import org.galmerix.lib.filter.gpu.adjust.FadeFilter;
import org.galmerix.lib.filter.gpu.adjust.SaturationFilter;
import org.galmerix.lib.filter.gpu.adjust.ToneCurveFilter;
import org.galmerix.lib.filter.gpu.adjust.WarmthFilter;
import org.galmerix.lib.filter.gpu.effect.VignetteFilter;
import org.galmerix.lib.filter.gpu.father.GPUImageFilter;
import org.galmerix.lib.filter.gpu.father.GPUImageFilterGroup;

/**
 * Builds filters: a tone curve from an .acv file in assets, or a built-in look by GPUFilterType.
 */
public class GPUFilterFactory {

	/**
	 * Looks by type: saturation, contrast, brightness, colour temperature (K), tint, vignette
	 * strength, fade. NOFILTER and unknown types give the plain filter.
	 */
	private static final float[][] LOOKS = {
		/* NOFILTER */     null,
		/* VIVIEN */       {1.2f, 1.1f, 0f, 5400f, 0f, 0f, 0f},
		/* AUDREY */       {0f, 1.2f, 0f, 5000f, 0f, 0.3f, 0f},
		/* DAT_LANDIAO */  {0.9f, 1f, 0f, 4200f, 0f, 0f, 0f},
		/* ABAO */         {1.1f, 1f, 0.05f, 5000f, 10f, 0f, 0f},
		/* DAT_XIAOZHEN */ {1f, 0.9f, 0.05f, 5600f, 0f, 0f, 0.05f},
		/* DAT_WEIMEI */   {0.9f, 1f, 0.08f, 5000f, 15f, 0f, 0f},
		/* DAT_QINGXIN */  {0.85f, 1f, 0.05f, 4600f, 0f, 0f, 0f},
		/* DAT_FENNEN */   {1f, 1f, 0.06f, 5000f, 25f, 0f, 0f},
		/* DAT_LOMO */     {1.2f, 1.3f, 0f, 5000f, 0f, 0.8f, 0f},
		/* RIXI */         {0.8f, 0.85f, 0.08f, 4800f, 0f, 0f, 0.08f},
		/* AMARO */        {1.15f, 1.1f, 0.05f, 5000f, 0f, 0.4f, 0f},
		/* HUDSON */       {1f, 1.15f, 0f, 4300f, 0f, 0.5f, 0f},
		/* BRANNAN */      {0.8f, 1.3f, 0f, 5600f, 0f, 0f, 0f},
		/* KELVIN */       {1.2f, 1f, 0f, 6500f, 0f, 0f, 0f},
		/* LOFI */         {1.3f, 1.4f, 0f, 5000f, 0f, 0.3f, 0f},
		/* Y1970 */        {0.7f, 0.9f, 0f, 6000f, 0f, 0.3f, 0.1f},
		/* TOASTER */      {1f, 1.2f, 0f, 6300f, 0f, 0.7f, 0f},
		/* HEFE */         {1.3f, 1.25f, 0f, 5500f, 0f, 0.5f, 0f},
		/* XPRO2 */        {1.1f, 1.3f, 0f, 5000f, -10f, 0.6f, 0f},
		/* EARLYBIRD */    {0.75f, 1f, 0f, 6200f, 0f, 0.6f, 0.05f},
		/* CHARMES */      {0f, 1.1f, 0f, 5000f, 0f, 0f, 0f},
		/* GINGHAM */      {0f, 0.85f, 0.05f, 5000f, 0f, 0f, 0.1f},
		/* DAT_HEIBAI */   {0f, 1f, 0f, 5000f, 0f, 0f, 0f},
		/* INKWELL */      {0f, 1.2f, 0f, 5000f, 0f, 0f, 0f},
		/* CLARENDON */    {0f, 1.35f, 0f, 5000f, 0f, 0.2f, 0f},
		/* DOGPATCH */     {0f, 1.5f, -0.03f, 5000f, 0f, 0f, 0f},
	};

	/** A tone curve read from the .acv file at this assets path; the plain filter when unreadable. */
	public static GPUImageFilter createFilter(Context context, String curveFile) {
		if (curveFile == null || curveFile.length() == 0) return new GPUImageFilter();
		InputStream input = null;
		try {
			input = context.getAssets().open(curveFile);
			ToneCurveFilter filter = new ToneCurveFilter();
			filter.setFromCurveFileInputStream(input);
			return filter;
		} catch (IOException e) {
			return new GPUImageFilter();
		} finally {
			if (input != null) try {
				input.close();
			} catch (IOException e) {
			}
		}
	}

	/** A built-in look when the name is a GPUFilterType name, else the curve file of that name. */
	public static GPUImageFilter createFilterForName(Context context, String name) {
		for (GPUFilterType type : GPUFilterType.values()) {
			if (type.name().equals(name)) return createFilterForType(context, type);
		}
		return createFilter(context, name);
	}

	public static GPUImageFilter createFilterForType(Context context, GPUFilterType type) {
		float[] look = type == null ? null : LOOKS[type.ordinal()];
		if (look == null) return new GPUImageFilter();
		GPUImageFilterGroup group = new GPUImageFilterGroup();
		group.addFilter(new SaturationFilter(look[0]));
		group.addFilter(new ContrastFilter(look[1]));
		if (look[2] != 0f) group.addFilter(new BrightnessFilter(look[2]));
		if (look[3] != 5000f || look[4] != 0f) group.addFilter(new WarmthFilter(look[3], look[4]));
		if (look[6] > 0f) group.addFilter(new FadeFilter(look[6]));
		if (look[5] > 0f) {
			VignetteFilter vignette = new VignetteFilter();
			vignette.setStrength(look[5]);
			group.addFilter(vignette);
		}
		return group;
	}
}
