/*
 * Draws the image view's picture clipped to a circle or a rounded rectangle, then strokes an
 * optional border on top of it. Each setter stores its value and calls invalidate, so every change
 * shows on the next draw. onDraw builds a single inset rect that is used for both the clip and the
 * border, so the two always line up. The circle shape takes priority over the fillet shape.
 */
package org.galmerix.lib.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that can clip its picture to a circle (circle state) or to rounded corners
 * (fillet state, corner radius in pixels) and draw a border of the given colour and width around
 * it.
 */
public class BMBorderImageView extends ImageView {

	private boolean showBorder = false;
	private int borderColor = Color.WHITE;
	private int borderWidth = 2;
	private boolean circle = false;
	private boolean fillet = false;
	private int radius = 0;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clipPath = new Path();
	private final RectF rect = new RectF();

	public BMBorderImageView(Context context) {
		this(context, null);
	}

	public BMBorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	public void setShowBorder(boolean showBorder) {
		this.showBorder = showBorder;
		invalidate();
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
		invalidate();
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
		invalidate();
	}

	public void setCircleState(boolean circle) {
		this.circle = circle;
		invalidate();
	}

	public void setFilletState(boolean fillet) {
		this.fillet = fillet;
		invalidate();
	}

	public void setRadius(int radius) {
		this.radius = radius;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is centred on the rect's edge, so an inset of half the width keeps the whole
		// border inside the view. For example, a width of 4 gives an inset of 2, and a 100x100
		// view gets a rect from 2 to 98.
		float inset = showBorder ? borderWidth / 2f : 0f;
		rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
		// A fillet with a radius of 0 or less is treated as a plain rectangle, so the picture is
		// not clipped.
		boolean clip = circle || (fillet && radius > 0);
		if (clip) {
			clipPath.reset();
			if (circle) {
				// The radius is half the shorter side, so a 200x100 rect gets a circle of radius
				// 50 at its centre.
				clipPath.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, Path.Direction.CW);
			} else {
				clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
			}
			// save and restore limit the clip to the picture, so the border drawn afterwards is
			// not cut by it.
			canvas.save();
			canvas.clipPath(clipPath);
		}
		super.onDraw(canvas);
		if (clip) {
			canvas.restore();
		}
		// A border width of zero or less draws no border.
		if (showBorder && borderWidth > 0) {
			borderPaint.setColor(borderColor);
			borderPaint.setStrokeWidth(borderWidth);
			if (circle) {
				canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, borderPaint);
			} else if (fillet && radius > 0) {
				canvas.drawRoundRect(rect, radius, radius, borderPaint);
			} else {
				canvas.drawRect(rect, borderPaint);
			}
		}
	}
}
