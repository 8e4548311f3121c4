/*
 * An ImageView that clips its content to a rounded rectangle, with the corner radius taken from
 * R.dimen.image_corner. onLayout caches the view size, and onDraw builds the clip path from it
 * before the normal image drawing.
 */
package photogrid.photoeditor.makeupsticker.square.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import photogrid.photoeditor.makeupsticker.R;

public class RoundImageView extends ImageView {
    float viewWidth;
    float viewHeight;
    float cornerRadius;
    public RoundImageView(Context context) {
        this(context, null, 0);
    }
    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public RoundImageView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        // Below API 18, Canvas.clipPath is not supported with hardware acceleration, so older
        // devices draw this view in a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        cornerRadius = context.getResources().getDimension(R.dimen.image_corner);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Clips only when both sides exceed the radius. Before the first layout, both sizes are 0,
        // so the image draws unclipped.
        if (viewWidth > cornerRadius && viewHeight > cornerRadius) {
            // The path runs clockwise from (radius, 0). Each corner is a quadratic curve whose
            // control point is the true corner. For example, a 100×60 view with radius 10 gets a
            // top edge from x=10 to 90, then a curve down to (100, 10).
            Path path = new Path();
            path.moveTo(cornerRadius, 0);
            path.lineTo(viewWidth - cornerRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, cornerRadius);
            path.lineTo(viewWidth, viewHeight - cornerRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
            path.lineTo(cornerRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
            path.lineTo(0, cornerRadius);
            path.quadTo(0, 0, cornerRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Caches the size after layout so that onDraw does not have to read it on every frame.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

}
