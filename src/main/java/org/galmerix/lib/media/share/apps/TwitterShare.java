package org.galmerix.lib.media.share.apps;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

/**
 * Shares an image with a text to Twitter (or the app with the package name given).
 */
public class TwitterShare {

	/** tag names the share in the log. */
	public static void share(Context context, String packageName, String tag, String text, Uri uri) {
		Log.i(tag, "share to " + packageName + ": " + uri);
		IntentShare.send(context, packageName, text, uri, "image/*");
	}
}
