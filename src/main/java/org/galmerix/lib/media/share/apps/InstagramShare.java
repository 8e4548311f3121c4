package org.galmerix.lib.media.share.apps;

import android.content.Context;
import android.net.Uri;

/**
 * Shares an image, or a video, to the Instagram app.
 */
public class InstagramShare {

	public static void share(Context context, Uri uri, boolean isVideo) {
		IntentShare.send(context, "com.instagram.android", null, uri, isVideo ? "video/*" : "image/*");
	}
}
