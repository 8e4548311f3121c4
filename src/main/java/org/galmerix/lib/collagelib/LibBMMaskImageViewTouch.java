package org.galmerix.lib.collagelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * One photo cell of a collage template. The photo fills the cell (centre crop) and can be moved
 * with one finger and zoomed with two. A tap selects the cell, a long press activates it, and the
 * end of a move or of a long press deselects it; the template draws a coloured frame round the cell it marks.
 */
public class LibBMMaskImageViewTouch extends ImageView {

	public interface OnItemSelectListener {
		void onItemSelected(int index);

		void onItemDeselected(int index);
	}

	public interface OnItemActivateListener {
		void onItemActivated(int index);
	}

	private final Matrix imageMatrix = new Matrix();
	private final Paint framePaint = new Paint();
	private final GestureDetector gestures;
	private final ScaleGestureDetector scaleGestures;
	private Bitmap bitmap;
	private boolean drawRectangle = false;
	private boolean moved = false;
	/** Long-pressed: the moves that follow drag the photo onto another cell (no onScroll comes then). */
	private boolean pickedUp = false;
	private int index;
	private OnItemSelectListener selectListener;
	private OnItemActivateListener activateListener;

	public LibBMMaskImageViewTouch(Context context) {
		this(context, null);
	}

	public LibBMMaskImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(4);
		framePaint.setColor(-1);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (selectListener != null) {
					selectListener.onItemSelected(index);
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				pickedUp = true;
				if (activateListener != null) {
					activateListener.onItemActivated(index);
				}
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				moved = true;
				imageMatrix.postTranslate(-dx, -dy);
				setImageMatrix(imageMatrix);
				return true;
			}
		});
		scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				moved = true;
				imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(),
						detector.getFocusY());
				setImageMatrix(imageMatrix);
				return true;
			}
		});
	}

	/** The cell's place in its template, handed to the listeners. */
	public void setIndex(int index) {
		this.index = index;
	}

	public void setOnItemSelectListener(OnItemSelectListener listener) {
		this.selectListener = listener;
	}

	public void setOnItemActivateListener(OnItemActivateListener listener) {
		this.activateListener = listener;
	}

	/** Shows bitmap; with fit true (or on first use) the photo is fitted to the cell again. */
	public void setImageBitmap(Bitmap bitmap, boolean fit) {
		boolean first = this.bitmap == null;
		this.bitmap = bitmap;
		super.setImageBitmap(bitmap);
		if (fit || first) {
			fitImage();
		}
	}

	public Bitmap getImageBitmap() {
		return bitmap;
	}

	public void setDrowRectangle(boolean drawRectangle) {
		this.drawRectangle = drawRectangle;
		invalidate();
	}

	public boolean getDrowRectangle() {
		return drawRectangle;
	}

	/** The colour of the frame drawn round a marked cell. */
	public void setDrawLineMode(int color) {
		framePaint.setColor(color);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleGestures.onTouchEvent(event);
		gestures.onTouchEvent(event);
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE && pickedUp) {
			moved = true;
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if ((moved || pickedUp) && selectListener != null) {
				selectListener.onItemDeselected(index);
				LibBMMaskImageViewTouch target = pickedUp && action == MotionEvent.ACTION_UP ? cellAt(getLeft() + event.getX(), getTop() + event.getY()) : null;
				if (target != null) {
					selectListener.onItemSelected(target.index);
				}
			}
			moved = false;
			pickedUp = false;
		}
		return true;
	}

	/** The other cell beside this one that holds the point (in the parent's coordinates), if any. */
	private LibBMMaskImageViewTouch cellAt(float x, float y) {
		ViewGroup parent = (ViewGroup) getParent();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child != this && child instanceof LibBMMaskImageViewTouch && x >= child.getLeft() && x < child.getRight()
					&& y >= child.getTop() && y < child.getBottom()) {
				return (LibBMMaskImageViewTouch) child;
			}
		}
		return null;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null && bitmap.isRecycled()) {
			return;
		}
		super.onDraw(canvas);
		if (drawRectangle) {
			float half = framePaint.getStrokeWidth() / 2;
			canvas.drawRect(half, half, getWidth() - half, getHeight() - half, framePaint);
		}
	}

	private void fitImage() {
		imageMatrix.reset();
		if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
			float scale = Math.max((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
			imageMatrix.postScale(scale, scale);
			imageMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
					(getHeight() - bitmap.getHeight() * scale) / 2);
		}
		setImageMatrix(imageMatrix);
	}
}
