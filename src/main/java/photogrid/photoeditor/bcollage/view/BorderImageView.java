/*
 * Image view that can draw a rectangular stroke over its image in borderColor at borderWidth. The
 * border is off by default, and setShowBorder turns it on or off for the next draw.
 */
package photogrid.photoeditor.bcollage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BorderImageView extends ImageView {
	
	int borderColor = Color.GRAY;
	float borderWidth = 2.0f;
	Paint borderPaint = new Paint();
	RectF borderRect = new RectF();
	boolean showBorder = false;

	public BorderImageView(Context context) {
		super(context);
	}

	public BorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BorderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
			if (showBorder) {
				// The rect is inset by borderWidth only on the right and bottom, e.g. a 100x50
				// view with width 2 strokes from 0,0 to 98,48, so half the stroke on the left and
				// top falls outside the view.
				borderRect.left = 0;
				borderRect.top = 0;
				borderRect.right = getWidth() - borderWidth;
				borderRect.bottom = getHeight() - borderWidth;
				borderPaint.setColor(borderColor);
				borderPaint.setStyle(Paint.Style.STROKE);
				borderPaint.setStrokeWidth(borderWidth);
				canvas.drawRect(borderRect, borderPaint);
			}
		} catch (Throwable ignored) {
			// drawing errors are ignored
		}
	}

	/**
	 * This only sets the flag and does not invalidate, so the border changes on the next redraw.
	 */
	public void setShowBorder(boolean showBorder) {
		this.showBorder = showBorder;
	}
}
