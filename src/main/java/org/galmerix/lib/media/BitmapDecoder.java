package org.galmerix.lib.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import org.galmerix.lib.bitmap.BitmapUtil;
import org.galmerix.lib.io.BitmapIoCache;

/**
 * Decodes an image uri sampled to the size asked (see BitmapUtil.loadSampledBitmap), or a bitmap
 * kept in BitmapIoCache.
 */
public class BitmapDecoder {

	public static Bitmap decode(Context context, Uri uri, int maxSize) {
		return BitmapUtil.loadSampledBitmap(context, uri, maxSize);
	}

	/** The bitmap stored in BitmapIoCache under key (a key or an absolute path). */
	public static Bitmap decodeFile(String key) {
		return BitmapIoCache.getBitmap(key);
	}
}
