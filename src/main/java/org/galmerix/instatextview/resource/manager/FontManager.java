package org.galmerix.instatextview.resource.manager;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The fonts a text can take: the device's font families in their styles. The order is the font
 * index a text keeps.
 */
public class FontManager {
	private static final String[] FAMILIES = {"sans-serif", "serif", "monospace", "sans-serif-light",
			"sans-serif-condensed", "sans-serif-thin", "sans-serif-medium", "casual", "cursive",
			"serif-monospace", "sans-serif-black", "sans-serif-smallcaps"};
	private static final int[] STYLES = {Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC};

	/** One font: a family in a style. */
	public static class FontRes {
		private final String family;
		private final int style;

		FontRes(String family, int style) {
			this.family = family;
			this.style = style;
		}

		public Typeface getTypeface(Context context) {
			return Typeface.create(family, style);
		}
	}

	private final FontRes[] fonts;

	/** The families in their normal style first, then sans serif and serif in the other styles. */
	public FontManager(Context context) {
		fonts = new FontRes[FAMILIES.length + 2 * (STYLES.length - 1)];
		int n = 0;
		for (String family : FAMILIES) {
			fonts[n++] = new FontRes(family, Typeface.NORMAL);
		}
		for (int s = 1; s < STYLES.length; s++) {
			fonts[n++] = new FontRes("sans-serif", STYLES[s]);
			fonts[n++] = new FontRes("serif", STYLES[s]);
		}
	}

	public int getCount() {
		return fonts.length;
	}

	public FontRes getFontRes(int index) {
		return fonts[index];
	}

	public FontRes getFont(int index) {
		return getFontRes(index);
	}
}
