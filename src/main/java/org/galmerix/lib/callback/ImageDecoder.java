package org.galmerix.lib.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import org.galmerix.lib.bitmap.BitmapUtil;

/**
 * Decodes an image uri sampled to the size asked (see BitmapUtil.loadSampledBitmap).
 */
public class ImageDecoder {

	public static Bitmap decodeUri(Context context, Uri uri, int maxSize) {
		return BitmapUtil.loadSampledBitmap(context, uri, maxSize);
	}
}
