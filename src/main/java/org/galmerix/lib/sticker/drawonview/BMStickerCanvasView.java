package org.galmerix.lib.sticker.drawonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws stickers, each placed by its own matrix, and lets the user edit them by touch: a tap
 * selects the top sticker under the finger, dragging moves it, the handle at its bottom right
 * corner scales and rotates it about its centre, the handle at its top left corner deletes it and
 * a double tap asks the callback to edit it.
 */
public class BMStickerCanvasView extends View {

	/** Told when the selection changes (null: none), a sticker is double tapped or deleted. */
	public interface StickerCallBack {
		void onStickerSelected(BMSticker sticker);

		void onStickerDoubleClick(BMSticker sticker);

		void onStickerDeleted(BMSticker sticker);
	}

	private static final int NONE = 0, MOVE = 1, SCALE = 2, DELETE = 3;

	private static class Item {
		final BMSticker sticker;
		final Matrix matrix = new Matrix();
		int width, height;

		Item(BMSticker sticker) {
			this.sticker = sticker;
			width = sticker.getWidth();
			height = sticker.getHeight();
		}

		float[] corners() {
			float[] pts = {0, 0, width, 0, width, height, 0, height};
			matrix.mapPoints(pts);
			return pts;
		}

		float[] center() {
			float[] pt = {width / 2f, height / 2f};
			matrix.mapPoints(pt);
			return pt;
		}

		boolean contains(float x, float y) {
			Matrix inverse = new Matrix();
			if (!matrix.invert(inverse)) return false;
			float[] pt = {x, y};
			inverse.mapPoints(pt);
			return pt[0] >= 0 && pt[1] >= 0 && pt[0] <= width && pt[1] <= height;
		}
	}

	private final List<Item> items = new ArrayList<Item>();
	private Item selected;
	private StickerCallBack callBack;
	private GestureDetector gestureDetector;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float handleRadius;
	private int mode = NONE;
	private float lastX, lastY;

	public BMStickerCanvasView(Context context) {
		super(context);
		setup();
	}

	public BMStickerCanvasView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	/** Sizes the handles for the screen density and sets up the paints and gestures. */
	public void setup() {
		float density = getResources().getDisplayMetrics().density;
		handleRadius = 12 * density;
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(1.5f * density);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setShadowLayer(density, 0, 0, Color.BLACK);
		handlePaint.setColor(0xFF1E88E5);
		markPaint.setColor(Color.WHITE);
		markPaint.setStrokeWidth(2 * density);
		markPaint.setStyle(Paint.Style.STROKE);
		gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (selected != null && selected.contains(e.getX(), e.getY()) && callBack != null) {
					callBack.onStickerDoubleClick(selected.sticker);
				}
				return true;
			}
		});
	}

	/** Starts empty: drops every sticker and the selection. */
	public void prepare() {
		items.clear();
		select(null);
		invalidate();
	}

	public void setStickerCallBack(StickerCallBack callBack) {
		this.callBack = callBack;
	}

	public int getStickersCount() {
		return items.size();
	}

	public List<BMSticker> getStickers() {
		List<BMSticker> list = new ArrayList<BMSticker>();
		for (Item item : items) list.add(item.sticker);
		return list;
	}

	/**
	 * Adds a sticker on top, centred in area (the whole view when area is empty or not inside the
	 * view) and scaled to at most half its width, and selects it.
	 */
	public void addSticker(BMSticker sticker, RectF area) {
		Item item = new Item(sticker);
		RectF box = new RectF(0, 0, getWidth(), getHeight());
		if (area != null && !area.isEmpty() && box.contains(area)) box = area;
		float scale = 1f;
		if (box.width() > 0 && item.width > box.width() / 2) scale = box.width() / 2 / item.width;
		item.matrix.postScale(scale, scale);
		item.matrix.postTranslate(box.centerX() - item.width * scale / 2, box.centerY() - item.height * scale / 2);
		items.add(item);
		select(item);
		invalidate();
	}

	public void removeSticker(BMSticker sticker) {
		for (int i = items.size() - 1; i >= 0; i--) {
			if (items.get(i).sticker == sticker) {
				Item item = items.remove(i);
				if (item == selected) select(null);
				if (callBack != null) callBack.onStickerDeleted(sticker);
			}
		}
		invalidate();
	}

	/** Takes in size changes of the stickers (edited text); each keeps its centre. */
	public void refresh() {
		for (Item item : items) {
			int w = item.sticker.getWidth();
			int h = item.sticker.getHeight();
			item.matrix.preTranslate((item.width - w) / 2f, (item.height - h) / 2f);
			item.width = w;
			item.height = h;
		}
		invalidate();
	}

	/** The stickers on a transparent bitmap of the view's size, without handles; null if none. */
	public Bitmap getResultBitmap() {
		if (items.isEmpty() || getWidth() <= 0 || getHeight() <= 0) return null;
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		drawStickers(new Canvas(bitmap));
		return bitmap;
	}

	private void select(Item item) {
		if (selected == item) return;
		selected = item;
		if (callBack != null) callBack.onStickerSelected(item == null ? null : item.sticker);
	}

	private void drawStickers(Canvas canvas) {
		for (Item item : items) {
			canvas.save();
			canvas.concat(item.matrix);
			item.sticker.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawStickers(canvas);
		if (selected == null) return;
		float[] c = selected.corners();
		Path border = new Path();
		border.moveTo(c[0], c[1]);
		for (int i = 2; i < 8; i += 2) border.lineTo(c[i], c[i + 1]);
		border.close();
		canvas.drawPath(border, borderPaint);
		float r = handleRadius, m = handleRadius / 2;
		canvas.drawCircle(c[0], c[1], r, handlePaint);
		canvas.drawLine(c[0] - m, c[1] - m, c[0] + m, c[1] + m, markPaint);
		canvas.drawLine(c[0] - m, c[1] + m, c[0] + m, c[1] - m, markPaint);
		canvas.drawCircle(c[4], c[5], r, handlePaint);
		canvas.drawCircle(c[4], c[5], m, markPaint);
	}

	private boolean near(float x, float y, float hx, float hy) {
		float dx = x - hx, dy = y - hy;
		return dx * dx + dy * dy <= 2.25f * handleRadius * handleRadius;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mode = NONE;
				if (selected != null) {
					float[] c = selected.corners();
					if (near(x, y, c[0], c[1])) mode = DELETE;
					else if (near(x, y, c[4], c[5])) mode = SCALE;
				}
				if (mode == NONE) {
					Item hit = null;
					for (int i = items.size() - 1; i >= 0 && hit == null; i--) {
						if (items.get(i).contains(x, y)) hit = items.get(i);
					}
					if (hit != null) {
						items.remove(hit);
						items.add(hit);
						mode = MOVE;
					}
					select(hit);
					invalidate();
					if (hit == null) return false;
				}
				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == MOVE) {
					selected.matrix.postTranslate(x - lastX, y - lastY);
				} else if (mode == SCALE) {
					float[] center = selected.center();
					double before = Math.hypot(lastX - center[0], lastY - center[1]);
					double after = Math.hypot(x - center[0], y - center[1]);
					if (before > 0 && after > handleRadius) {
						float scale = (float) (after / before);
						float degrees = (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0])
								- Math.atan2(lastY - center[1], lastX - center[0]));
						selected.matrix.postScale(scale, scale, center[0], center[1]);
						selected.matrix.postRotate(degrees, center[0], center[1]);
					}
				}
				lastX = x;
				lastY = y;
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				if (mode == DELETE && selected != null) {
					float[] c = selected.corners();
					if (near(x, y, c[0], c[1])) removeSticker(selected.sticker);
				}
				mode = NONE;
				break;
		}
		gestureDetector.onTouchEvent(event);
		return true;
	}
}
