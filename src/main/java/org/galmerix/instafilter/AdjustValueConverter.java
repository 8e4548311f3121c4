package org.galmerix.instafilter;

/**
 * Turns an adjust slider position (0..100) into the parameter of its filter. Sliders with a
 * middle rest at 50 leave the picture unchanged there; the others rest at 0.
 */
public class AdjustValueConverter {

	/** Brightness offset -0.5..0.5. */
	public static float toBrightness(int progress) {
		return (progress - 50) / 100f;
	}

	/** Contrast factor 0.5..1.5. */
	public static float toContrast(int progress) {
		return 0.5f + progress / 100f;
	}

	/** Saturation factor 0..2. */
	public static float toSaturation(int progress) {
		return progress / 50f;
	}

	/** Sharpness -2..2. */
	public static float toSharpness(int progress) {
		return (progress - 50) / 25f;
	}

	/** Colour temperature 3000..7000 K. */
	public static float toWarmth(int progress) {
		return 5000f + (progress - 50) * 40f;
	}

	/** Tint -100..100. */
	public static float toTint(int progress) {
		return (progress - 50) * 2f;
	}

	/** Lifted black level 0..0.3. */
	public static float toFade(int progress) {
		return progress * 0.003f;
	}

	/** Highlight level 1 (unchanged) ..0 (darkest). */
	public static float toHighlights(int progress) {
		return 1f - progress / 100f;
	}

	/** Shadow lift 0 (unchanged) ..1. */
	public static float toShadows(int progress) {
		return progress / 100f;
	}

	/** The hue slider tones the highlights: 1 (unchanged) ..0. */
	public static float toHue(int progress) {
		return 1f - progress / 100f;
	}

	/** Red channel factor 0.5..1.5. */
	public static float toBlur(int progress) {
		return 0.5f + progress / 100f;
	}

	/** Green channel factor 0.5..1.5. */
	public static float toGrain(int progress) {
		return 0.5f + progress / 100f;
	}

	/** Blue channel factor 0.5..1.5. */
	public static float toExposure(int progress) {
		return 0.5f + progress / 100f;
	}

	/** Vignette strength 0..1. */
	public static float toVignette(int progress) {
		return progress / 100f;
	}
}
