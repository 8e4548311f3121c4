package org.galmerix.lib.media.share.apps;

import android.content.Context;
import android.net.Uri;

/**
 * Shares an image to the Weibo app.
 */
public class WeiboShare {

	public static void share(Context context, Uri uri) {
		IntentShare.send(context, "com.sina.weibo", null, uri, "image/*");
	}
}
