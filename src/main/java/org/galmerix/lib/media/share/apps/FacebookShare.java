package org.galmerix.lib.media.share.apps;

import android.content.Context;
import android.net.Uri;

/**
 * Shares an image to the Facebook app.
 */
public class FacebookShare {

	public static void share(Context context, Uri uri) {
		IntentShare.send(context, "com.facebook.katana", null, uri, "image/*");
	}
}
