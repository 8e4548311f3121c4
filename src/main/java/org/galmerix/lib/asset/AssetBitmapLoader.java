package org.galmerix.lib.asset;

import android.content.res.Resources;
import android.graphics.Bitmap;

import org.galmerix.lib.bitmap.BitmapUtil;

/**
 * Reads bitmaps from the assets folder; null when the file is missing.
 */
public class AssetBitmapLoader {

	public static Bitmap loadBitmap(Resources res, String path) {
		return BitmapUtil.getImageFromAssetsFile(res, path);
	}

	public static Bitmap load(Resources res, String path) {
		return BitmapUtil.getImageFromAssetsFile(res, path);
	}
}
