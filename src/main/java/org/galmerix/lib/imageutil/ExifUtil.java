package org.galmerix.lib.imageutil;

import android.content.Context;
import android.net.Uri;

import org.galmerix.lib.image.OrientationUtil;

/**
 * OrientationUtil under the names the square editor uses.
 */
public class ExifUtil extends OrientationUtil {

	public static int toDegrees(int exifOrientation) {
		return exifToDegrees(exifOrientation);
	}

	/** The MediaStore orientation of a content uri; throws when the uri has no MediaStore row. */
	public static int getRotation(Context context, Uri uri) {
		return getOrientationFromMediaStore(context, uri);
	}
}
