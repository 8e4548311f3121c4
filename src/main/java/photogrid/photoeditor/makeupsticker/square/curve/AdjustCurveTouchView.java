/*
 * Keeps one point list per channel and edits only the current channel's list. Each touch event
 * changes that list, sends a copy to the callback and redraws. onDraw samples a Catmull-Rom spline
 * through the points over the histogram. Points are stored in unit coordinates with y pointing up,
 * so they do not depend on the view size.
 */
package photogrid.photoeditor.makeupsticker.square.curve;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The tone curve editor: a square with the photo's brightness histogram, the grid and the curve
 * of the current channel. A touch near a control point drags it, a touch elsewhere adds one,
 * and a point dragged out of the square is removed. The two end points only move up and down.
 */
public class AdjustCurveTouchView extends View {

	public enum CurveColor {
		RGB, Red, Green, Blue
	}

	public interface CurveTouchEventCallBack {
		void onCurveChanged(CurveChannelData data);
	}

	private static final int[] CURVE_COLORS = {Color.WHITE, Color.RED, Color.GREEN, Color.BLUE};

	private final int size;
	/**
	 * Four lists, one per CurveColor and indexed by its ordinal; each starts as the straight line
	 * from (0,0) to (1,1).
	 */
	private final List<List<PointF>> curves = new ArrayList<>();
	private CurveColor current = CurveColor.RGB;
	private CurveTouchEventCallBack callBack;
	private float[] histogram;
	private PointF dragged;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AdjustCurveTouchView(Context context, int size) {
		super(context);
		this.size = size;
		for (int i = 0; i < 4; i++) {
			List<PointF> points = new ArrayList<>();
			points.add(new PointF(0f, 0f));
			points.add(new PointF(1f, 1f));
			curves.add(points);
		}
	}

	/**
	 * Takes the brightness histogram of the photo for the background.
	 */
	public void setBitmap(Bitmap bitmap) {
		if (bitmap == null || bitmap.isRecycled()) {
			histogram = null;
			return;
		}
		// Downscaled to 64x64, so the histogram always reads 4096 pixels. createScaledBitmap may
		// return the source itself, hence the check before recycling.
		Bitmap small = Bitmap.createScaledBitmap(bitmap, 64, 64, false);
		float[] bins = new float[64];
		int[] pixels = new int[64 * 64];
		small.getPixels(pixels, 0, 64, 0, 0, 64, 64);
		float max = 1;
		for (int p : pixels) {
			// Weighted luminance falls in 0..255, and dividing by 4 picks one of 64 bins: pure
			// white (255) lands in bin 63 and black in bin 0.
			int lum = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
			bins[lum / 4]++;
			max = Math.max(max, bins[lum / 4]);
		}
		for (int i = 0; i < bins.length; i++) {
			bins[i] /= max;
		}
		if (small != bitmap) {
			small.recycle();
		}
		histogram = bins;
		invalidate();
	}

	public void setCurveCurrent(CurveColor color) {
		current = color;
		invalidate();
	}

	public void setCurveTouchEventCallBack(CurveTouchEventCallBack callBack) {
		this.callBack = callBack;
	}

	public void setPreset(CurvePresetRes preset) {
		for (CurveChannelData channel : preset.getChannels()) {
			List<PointF> points = curves.get(channel.getColor().ordinal());
			// Channels the preset omits keep their points. Points are copied, so later drags do
			// not change the preset's objects.
			points.clear();
			for (PointF p : channel.getCurvePoints()) {
				points.add(new PointF(p.x, p.y));
			}
		}
		invalidate();
	}

	private List<PointF> points() {
		return curves.get(current.ordinal());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs; the view is always size by size pixels.
		setMeasuredDimension(size, size);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX() / getWidth();
		float y = 1f - event.getY() / getHeight();
		List<PointF> points = points();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				dragged = null;
				// The hit radius is 6% of the side in each axis, and the first point in list order
				// within it is taken.
				float touch = 0.06f;
				for (PointF p : points) {
					if (Math.abs(p.x - x) < touch && Math.abs(p.y - y) < touch) {
						dragged = p;
						break;
					}
				}
				// A point is added only strictly between the ends, so a tap on the left or right
				// edge never creates another end point.
				if (dragged == null && x > 0f && x < 1f) {
					dragged = new PointF(x, clamp(y));
					points.add(dragged);
					Collections.sort(points, new CurvePointXComparator(this));
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (dragged != null) {
					boolean end = dragged == points.get(0) || dragged == points.get(points.size() - 1);
					if (!end) {
						// Interior points stay within 0.01..0.99 in x. y is left unclamped, so a
						// point can be dragged above or below the square to delete it.
						dragged.x = Math.max(0.01f, Math.min(0.99f, x));
					}
					dragged.y = end ? clamp(y) : y;
					Collections.sort(points, new CurvePointXOrderComparator(this));
				}
				break;
			default:
				// Any other action, including up and cancel, ends the drag. An interior point
				// released more than 0.1 outside the square is removed if at least three points
				// exist; otherwise its y is clamped into 0..1.
				if (dragged != null && (dragged.y < -0.1f || dragged.y > 1.1f) && points.size() > 2
						&& dragged != points.get(0) && dragged != points.get(points.size() - 1)) {
					points.remove(dragged);
				} else if (dragged != null) {
					dragged.y = clamp(dragged.y);
				}
				dragged = null;
				break;
		}
		notifyChanged();
		invalidate();
		return true;
	}

	private static float clamp(float v) {
		return Math.max(0f, Math.min(1f, v));
	}

	private void notifyChanged() {
		if (callBack == null) {
			return;
		}
		List<PointF> points = points();
		PointF[] copy = new PointF[points.size()];
		for (int i = 0; i < copy.length; i++) {
			// Fresh copies with y clamped, so the callback never sees a dragged point's
			// out-of-range y and cannot change the view's points.
			copy[i] = new PointF(points.get(i).x, clamp(points.get(i).y));
		}
		callBack.onCurveChanged(new CurveChannelData(current, copy));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(60, 255, 255, 255));
		if (histogram != null) {
			float bar = w / histogram.length;
			for (int i = 0; i < histogram.length; i++) {
				canvas.drawRect(i * bar, h - histogram[i] * h, (i + 1) * bar, h, paint);
			}
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setColor(Color.argb(120, 255, 255, 255));
		for (int i = 0; i <= 4; i++) {
			canvas.drawLine(i * w / 4, 0, i * w / 4, h, paint);
			canvas.drawLine(0, i * h / 4, w, i * h / 4, paint);
		}
		List<PointF> points = points();
		paint.setColor(CURVE_COLORS[current.ordinal()]);
		paint.setStrokeWidth(3);
		Path path = new Path();
		// Catmull-Rom through the control points, sampled per segment.
		for (int i = 0; i < points.size() - 1; i++) {
			// Neighbour indices are clamped, so the first and last spans reuse their end point as
			// the missing outer control point.
			PointF p0 = points.get(Math.max(0, i - 1));
			PointF p1 = points.get(i);
			PointF p2 = points.get(i + 1);
			PointF p3 = points.get(Math.min(points.size() - 1, i + 2));
			for (int s = 0; s <= 16; s++) {
				float t = s / 16f;
				float t2 = t * t;
				float t3 = t2 * t;
				// At t=0 this gives p1 and at t=1 it gives p2, so the curve passes through every
				// control point, with 17 samples per span.
				float px = 0.5f * (2 * p1.x + (-p0.x + p2.x) * t + (2 * p0.x - 5 * p1.x + 4 * p2.x - p3.x) * t2
						+ (-p0.x + 3 * p1.x - 3 * p2.x + p3.x) * t3);
				// Only y is clamped, so any overshoot between points is flattened at the top and
				// bottom edges.
				float py = clamp(0.5f * (2 * p1.y + (-p0.y + p2.y) * t + (2 * p0.y - 5 * p1.y + 4 * p2.y - p3.y) * t2
						+ (-p0.y + 3 * p1.y - 3 * p2.y + p3.y) * t3));
				if (i == 0 && s == 0) {
					path.moveTo(px * w, (1 - py) * h);
				} else {
					path.lineTo(px * w, (1 - py) * h);
				}
			}
		}
		canvas.drawPath(path, paint);
		paint.setStyle(Paint.Style.FILL);
		for (PointF p : points) {
			canvas.drawCircle(p.x * w, (1 - clamp(p.y)) * h, 8, paint);
		}
	}
}
