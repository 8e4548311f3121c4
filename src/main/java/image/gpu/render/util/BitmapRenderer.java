package image.gpu.render.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Renders a bitmap into a new ARGB_8888 bitmap of the same size, so that the caller owns the
 * result and may save or recycle it without touching the source.
 */
public class BitmapRenderer {

	/** The rendered copy, or null when the source is null or recycled. */
	public static Bitmap renderBitmap(Bitmap source) {
		if (source == null || source.isRecycled()) {
			return null;
		}
		Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(source, 0.0f, 0.0f, new Paint(Paint.FILTER_BITMAP_FLAG));
		return result;
	}
}
