package org.galmerix.lib.filter.cpu.blur;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap on the CPU: three box blur passes in each direction, which come close to a
 * Gaussian blur of the given radius. Alpha is blurred with the colours.
 */
public class FastBlurFilter {

	/**
	 * Returns the blurred bitmap: the source itself when canReuseInBitmap and it is mutable,
	 * otherwise a copy. A radius below 1 leaves the picture as it is.
	 */
	public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
		if (source == null || source.isRecycled()) return null;
		Bitmap bitmap = canReuseInBitmap && source.isMutable() && source.getConfig() == Bitmap.Config.ARGB_8888
				? source : source.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) return bitmap;
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		int[] temp = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		int box = Math.max(1, radius / 3);
		for (int pass = 0; pass < 3; pass++) {
			boxBlur(pixels, temp, w, h, box, 1, w);
			boxBlur(temp, pixels, h, w, box, w, 1);
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * One box pass along lines of length len (step apart within a line, lineStep apart between
	 * lines), reading src and writing dst. Edge pixels repeat beyond the border.
	 */
	private static void boxBlur(int[] src, int[] dst, int len, int lines, int r, int step, int lineStep) {
		int size = 2 * r + 1;
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			int a = 0, red = 0, g = 0, b = 0;
			for (int i = -r; i <= r; i++) {
				int p = src[base + clamp(i, len) * step];
				a += p >>> 24;
				red += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			for (int i = 0; i < len; i++) {
				dst[base + i * step] = (a / size) << 24 | (red / size) << 16 | (g / size) << 8 | (b / size);
				int in = src[base + clamp(i + r + 1, len) * step];
				int out = src[base + clamp(i - r, len) * step];
				a += (in >>> 24) - (out >>> 24);
				red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
				g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
				b += (in & 0xff) - (out & 0xff);
			}
		}
	}

	private static int clamp(int i, int len) {
		return i < 0 ? 0 : (i >= len ? len - 1 : i);
	}
}
