/*
 * ImageView whose drawing catches and discards any Throwable, so a drawing failure, such as a
 * recycled bitmap, skips the image instead of crashing.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NoRecycleImageView extends ImageView {
    public NoRecycleImageView(Context context) {
        super(context);
    }

    public NoRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoRecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Anything already drawn before the throw stays on the canvas.
            super.onDraw(canvas);
        } catch (Throwable t) {
            // 忽略绘制时抛出的异常
        }
    }
}
