package org.galmerix.lib.bitmap;

import android.graphics.Bitmap;

/**
 * Hands one bitmap from a screen to the next one it starts, without putting it in an Intent.
 */
public class BitmapHolder {
	public static Bitmap bitmap;
}
