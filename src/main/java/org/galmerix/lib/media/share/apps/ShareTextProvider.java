package org.galmerix.lib.media.share.apps;

import android.content.Context;

/**
 * The text that goes with a shared image: a hashtag of the app's name.
 */
public class ShareTextProvider {

	public static String text(Context context) {
		CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
		return "#" + String.valueOf(label).replace(" ", "");
	}
}
