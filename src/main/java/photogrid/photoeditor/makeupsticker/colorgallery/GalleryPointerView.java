package photogrid.photoeditor.makeupsticker.colorgallery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pointer over the color gallery's centre item: a frame of the item's size with a small
 * triangle above it, or below it when pointing to the bottom.
 */
public class GalleryPointerView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int itemWidth = 30;
	private int itemHeight = 30;
	private boolean pointToBottom = true;

	public GalleryPointerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(3);
	}

	public void setPointToBottom(boolean pointToBottom) {
		this.pointToBottom = pointToBottom;
		invalidate();
	}

	/**
	 * Item size in dp.
	 */
	public void setPointerItemSize(int width, int height) {
		itemWidth = width;
		itemHeight = height;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float density = getResources().getDisplayMetrics().density;
		float w = itemWidth * density;
		float h = itemHeight * density;
		float left = (getWidth() - w) / 2;
		float top = (getHeight() - h) / 2;
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(left, top, left + w, top + h, paint);
		float tip = 6 * density;
		float cx = getWidth() / 2f;
		float y = pointToBottom ? top + h : top;
		float dir = pointToBottom ? 1 : -1;
		Path path = new Path();
		path.moveTo(cx - tip, y);
		path.lineTo(cx + tip, y);
		path.lineTo(cx, y + dir * tip);
		path.close();
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPath(path, paint);
	}
}
