package org.galmerix.lib.callback;

import android.content.res.Resources;
import android.graphics.Bitmap;

import org.galmerix.lib.bitmap.BitmapUtil;

/**
 * Reads the mask and frame bitmaps of the splash and PIP effects from the assets folder.
 */
public class ResourceBitmapLoader {

	public static Bitmap loadAssetBitmap(Resources res, String path) {
		return BitmapUtil.getImageFromAssetsFile(res, path);
	}
}
