/*
 * Static asset-to-bitmap decoding through BitmapUtil.
 */
package org.galmerix.lib.callback;

import android.content.res.Resources;
import android.graphics.Bitmap;

import org.galmerix.lib.bitmap.BitmapUtil;

/**
 * Reads bitmaps from the assets folder.
 */
public class AssetImages {

	/**
	 * A null path or an unreadable asset gives null.
	 */
	public static Bitmap loadAsset(Resources res, String path) {
		return BitmapUtil.getImageFromAssetsFile(res, path);
	}
}
