/*
 * Custom view that draws a circular progress ring. A faint full circle sits under a red arc that
 * sweeps clockwise from the top in proportion to progress, with the percentage text centred
 * inside. setProgress clamps its value and then requests a redraw.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download ring: the share of 100 done fills clockwise, with the percentage in the middle.
 */
public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * progress runs from 0 to 100; values outside are held at the ends.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        // The ring radius is a third of the shorter side, so a 300×240 view gets radius 80. The
        // bounds are then inset by the stroke width.
        float size = Math.min(getWidth(), getHeight()) / 3f;
        bounds.set(getWidth() / 2f - size, getHeight() / 2f - size, getWidth() / 2f + size, getHeight() / 2f + size);
        bounds.inset(stroke, stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.argb(80, 0, 0, 0));
        canvas.drawOval(bounds, paint);
        paint.setColor(Color.rgb(255, 95, 95));
        // -90 degrees starts the arc at twelve o'clock; progress 25 sweeps 90 degrees.
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 2.5f);
        // Lowering the baseline by a third of the text size roughly centres the digits vertically.
        canvas.drawText(progress + "%", bounds.centerX(), bounds.centerY() + paint.getTextSize() / 3f, paint);
    }
}
