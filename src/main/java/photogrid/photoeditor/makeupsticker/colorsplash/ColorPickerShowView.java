/*
 * Draws a saturation/brightness square for the current hue. A horizontal gradient runs from white
 * to the pure hue, and a vertical gradient is multiplied over it to darken it toward black at the
 * bottom. setHue changes the hue and requests a redraw.
 */
package photogrid.photoeditor.makeupsticker.colorsplash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerShowView extends View {

	/**
	 * Saturation and value stay at 1, so HSVToColor yields the fully saturated, full-brightness
	 * color of the hue.
	 */
	final float[] hsv = {1f, 1f, 1f};

	Paint shadePaint;
	Shader shadeShader;

	public ColorPickerShowView(Context context) {
		this(context, null);
	}

	public ColorPickerShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColorPickerShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint p = new Paint();
		int color = Color.HSVToColor(hsv);

		// The vertical shade is built once from the measured height at the first draw and is
		// reused on later draws.
		if (shadeShader == null) {
			shadeShader = new LinearGradient(0, 0, 0, getMeasuredHeight(),
					0xFEFDFDFD, 0xFF000000, Shader.TileMode.CLAMP);
			shadePaint = new Paint();
			shadePaint.setShader(shadeShader);
			shadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		}

		// The hue gradient is rebuilt on every draw because the hue can change between draws.
		p.setShader(new LinearGradient(0, 0, getMeasuredWidth(), 0, 0xFFFFFFFF,
				color, Shader.TileMode.CLAMP));

		canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), p);
		// Multiply mode darkens the hue gradient row by row, reaching black at the bottom edge.
		canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), shadePaint);
	}

	void setHue(float hue) {
		hsv[0] = hue;
		invalidate();
	}
}
