package photogrid.photoeditor.makeupsticker.utils;

import android.content.Context;
import android.net.Uri;

import org.galmerix.lib.image.OrientationUtil;

/**
 * Turns the uri of a picked image into the path of its file.
 */
public class UriUtils {

	/**
	 * The file behind a content or file uri. A uri with no scheme is a path already and comes back
	 * as it is, so a resolved path can be resolved again. Null when the media row is missing.
	 */
	public static String resolvePath(Context context, Uri uri) {
		if (uri.getScheme() == null) {
			return uri.getPath();
		}
		return OrientationUtil.getRealPath(context, uri);
	}
}
