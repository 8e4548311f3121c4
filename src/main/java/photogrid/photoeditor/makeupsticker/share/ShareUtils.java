/*
 * Builds one ACTION_SEND intent and always wraps it in a chooser titled with the given title.
 */
package photogrid.photoeditor.makeupsticker.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the system share sheet with a text and, when given, an image.
 */
public class ShareUtils {

	public static void share(Context context, Uri image, String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		if (image != null) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, image);
		} else {
			intent.setType("text/plain");
		}
		Intent chooser = Intent.createChooser(intent, title);
		if (!(context instanceof android.app.Activity)) {
			// Android requires the new-task flag when an activity is started from a non-Activity
			// context.
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
