package org.galmerix.lib.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * BitmapUtil under the name the background and home screens use, plus sampled decoding of a file.
 */
public class BgFragment extends BitmapUtil {

	/**
	 * The image file at path, sampled down by powers of two while its longer side stays at size or
	 * more. Null when the file cannot be decoded.
	 */
	public static Bitmap decodeBitmap(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight, size);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
