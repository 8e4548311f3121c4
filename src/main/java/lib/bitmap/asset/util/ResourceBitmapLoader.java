package lib.bitmap.asset.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Reads an effect's mask or overlay bitmap from the assets folder; null when it is missing.
 */
public class ResourceBitmapLoader {

	public static Bitmap load(Resources res, String path) {
		return org.galmerix.lib.callback.ResourceBitmapLoader.loadAssetBitmap(res, path);
	}
}
