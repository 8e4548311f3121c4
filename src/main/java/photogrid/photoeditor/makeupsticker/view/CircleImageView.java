/*
 * Draws its content as a circle centered in the view, with a radius of half the width. The content
 * is either a solid color set through setDrawColor, or the current BitmapDrawable's pixels painted
 * through a clamped BitmapShader that follows the image matrix. A drawable that is not a
 * BitmapDrawable, or no drawable at all, falls back to normal ImageView drawing with no circular
 * clip.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CircleImageView extends AppCompatImageView {
    private Paint paint;
    private BitmapShader shader;
    /**
     * -1 means no solid color, so the image is drawn; -1 is also opaque white (0xFFFFFFFF) as an
     * ARGB int, so passing white selects image mode instead of a white circle.
     */
    private int drawColor = -1;
    private Bitmap bitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is created once on the first draw and reused; dither and anti-alias smooth the
        // circle's edge.
        if (paint == null) {
            paint = new Paint();
            paint.setDither(true);
            paint.setAntiAlias(true);
        }

        if (drawColor != -1) {
            paint.setShader(null);
            paint.setColor(drawColor);
        } else {
            Drawable drawable = getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap current = ((BitmapDrawable) drawable).getBitmap();
                // Bitmaps are compared by reference, so a new bitmap object forces a new shader
                // even if its pixels are identical.
                if (current != bitmap) {
                    bitmap = current;
                    shader = null;
                }
            } else {
                super.onDraw(canvas);
                return;
            }

            // The shader is cached and rebuilt when the drawable's bitmap changes; the image
            // matrix is applied on every draw.
            if (shader == null) {
                shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }
            shader.setLocalMatrix(getImageMatrix());
            paint.setShader(shader);
        }

        // The radius comes from the width only, so in a view wider than it is tall the circle is
        // cut off at the top and bottom.
        canvas.drawCircle(getWidth() / 2F, getHeight() / 2F, getWidth() / 2F, paint);

    }

    /**
     * This does not invalidate the view; the new color appears on the next draw the caller
     * triggers.
     */
    public void setDrawColor(int color) {
        drawColor = color;
    }
}
