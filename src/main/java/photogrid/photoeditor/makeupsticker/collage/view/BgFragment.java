package photogrid.photoeditor.makeupsticker.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * One emoji of the text strips: an image in the assets, drawn at any size.
 */
public class BgFragment {

	private final Context context;
	private final String path;

	BgFragment(Context context, String path) {
		this.context = context;
		this.path = path;
	}

	/**
	 * The emoji scaled to width x height; null when it can't be read.
	 */
	public Bitmap getBitmap(int width, int height) {
		InputStream in = null;
		try {
			in = context.getAssets().open(path);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null || width <= 0 || height <= 0) {
				return bitmap;
			}
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			return scaled;
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignore) {
				}
			}
		}
	}
}
