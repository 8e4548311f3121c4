package org.galmerix.lib.image;

import android.content.Context;
import android.net.Uri;

import org.galmerix.lib.bitmaputil.AsyncBitmapLoader;

import photogrid.photoeditor.makeupsticker.view.BitmapCallback;

/**
 * AsyncBitmapLoader under the names the makeup and splash editors use.
 */
public class BitmapLoader extends AsyncBitmapLoader {

	public static void loadAsync(Context context, Uri uri, int maxSize, BitmapCallback callback) {
		loadBitmap(context, uri, maxSize, callback);
	}
}
