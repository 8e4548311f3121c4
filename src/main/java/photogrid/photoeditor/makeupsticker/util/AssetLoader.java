package photogrid.photoeditor.makeupsticker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Reads images from the app's assets; init must be called once with a context.
 */
public class AssetLoader {

	private static Context appContext;

	public static void init(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/**
	 * The decoded asset, or null when it is missing or init was not called.
	 */
	public static Bitmap loadAsset(String path) {
		if (appContext == null) {
			return null;
		}
		try {
			InputStream in = appContext.getAssets().open(path);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}
}
