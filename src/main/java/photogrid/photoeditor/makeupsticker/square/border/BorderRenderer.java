package photogrid.photoeditor.makeupsticker.square.border;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Cuts a frame out of a composed border: each draw call copies one side's band (its inset) from
 * the border into the result, so after all four the middle stays transparent for the photo.
 */
public class BorderRenderer {

	private final Bitmap border;
	private final int left;
	private final int top;
	private final int right;
	private final int bottom;
	private Bitmap result;
	private Canvas canvas;

	public BorderRenderer(Bitmap border, int left, int top, int right, int bottom) {
		this.border = border;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		if (border != null) {
			result = Bitmap.createBitmap(border.getWidth(), border.getHeight(), Bitmap.Config.ARGB_8888);
			canvas = new Canvas(result);
		}
	}

	private void copy(Rect band) {
		if (canvas != null && !border.isRecycled()) {
			canvas.drawBitmap(border, band, band, null);
		}
	}

	public void drawLeft() {
		if (border != null) {
			copy(new Rect(0, 0, left, border.getHeight()));
		}
	}

	public void drawRight() {
		if (border != null) {
			copy(new Rect(border.getWidth() - right, 0, border.getWidth(), border.getHeight()));
		}
	}

	public void drawTop() {
		if (border != null) {
			copy(new Rect(0, 0, border.getWidth(), top));
		}
	}

	public void drawBottom() {
		if (border != null) {
			copy(new Rect(0, border.getHeight() - bottom, border.getWidth(), border.getHeight()));
		}
	}

	/**
	 * The frame; the composed border it came from is no longer needed and is freed.
	 */
	public Bitmap getResultBitmap() {
		if (border != null && border != result && !border.isRecycled()) {
			border.recycle();
		}
		return result;
	}
}
