/*
 * Text view that paints a solid stripe across part of its height before the normal text drawing.
 * The stripe color defaults to red and can be changed with setColor.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Draws a colored stripe behind the lower part of the text.
 */
public class ColorTextView extends AppCompatTextView {
  private int color = Color.RED;
  private Paint paint = new Paint();

  public ColorTextView(Context context) {
    super(context);
  }

  public ColorTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ColorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onDraw(Canvas canvas) {

    paint.setColor(color);
    // The stripe spans the full width and runs from 7/12 to 5/6 of the height. For a
    // 120-pixel-tall view that is rows 70 to 100. Integer division rounds down.
    Rect rect = new Rect(0,
        getHeight() * 7 / 12, getWidth(), getHeight() * 5 / 6);
    canvas.drawRect(rect, paint);
    // The rectangle is drawn first so that the text lands on top of it.
    super.onDraw(canvas);


  }

  public void setColor(int color) {
    this.color = color;
    // Invalidating makes the view redraw so the new color shows.
    this.invalidate();
  }
}
