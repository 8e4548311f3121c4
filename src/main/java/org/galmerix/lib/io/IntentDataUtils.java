package org.galmerix.lib.io;

import android.content.Intent;
import android.net.Uri;

/**
 * IntentUriUtil under the name the collage editor uses.
 */
public class IntentDataUtils extends IntentUriUtil {

	public static Uri getDataUri(Intent data) {
		return getUri(data);
	}
}
