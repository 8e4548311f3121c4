package org.galmerix.lib.bitmap;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens files that ship in the assets folder.
 */
public class AssetStreamUtil {

	/** A stream on the asset at path; the caller closes it. */
	public static InputStream openAsset(Context context, String path) throws IOException {
		return context.getAssets().open(path);
	}
}
