package org.galmerix.lib.image;

import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Reads how far a photo is turned, from its EXIF tag or from the MediaStore row behind a content
 * uri.
 */
public class OrientationUtil {

	/** Turns an EXIF orientation value into degrees; 1 and unknown values are 0. */
	public static int exifToDegrees(int exifOrientation) {
		switch (exifOrientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			return 90;
		case ExifInterface.ORIENTATION_ROTATE_180:
			return 180;
		case ExifInterface.ORIENTATION_ROTATE_270:
			return 270;
		default:
			return 0;
		}
	}

	/**
	 * The orientation column of the uri's MediaStore row. Throws when the uri has no such row, so
	 * callers can fall back to the EXIF data of the real path.
	 */
	public static int getOrientationFromMediaStore(Context context, Uri uri) {
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
		try {
			if (cursor == null || !cursor.moveToFirst()) {
				throw new IllegalArgumentException("no media row for " + uri);
			}
			return cursor.getInt(0);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/** The file path behind a content uri (its _data column), or the path of a file uri. */
	public static String getRealPath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
		try {
			if (cursor == null || !cursor.moveToFirst()) {
				return null;
			}
			return cursor.getString(0);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
