package image.loader.file.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a picture file on storage; null when the path is empty, missing or not an image.
 */
public class FileBitmapLoader {

	public static Bitmap loadBitmap(String path) {
		if (path == null || path.length() == 0) return null;
		return BitmapFactory.decodeFile(path);
	}
}
