/*
 * Draws a bitmap at full screen width with its aspect ratio kept, masked so only the inside of a
 * large circle shows, leaving the lower corners white under an arched bottom edge. Until
 * setDisplayBitmap gets a usable bitmap the view measures normally and draws nothing; afterwards
 * onMeasure sizes it and sets rect for drawArc.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import org.galmerix.lib.util.DisplayUtil;

public class ArcImageView extends View {
    private Context context;
    private Bitmap bitmap;
    private boolean showBitmap = false;
    /**
     * Height-to-width ratio of the bitmap, used by onMeasure.
     */
    private float xigemo = 1f;
    private RectF rect = new RectF();
    private Paint paint = new Paint();
    private float arcScale = 2f;

    private PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public ArcImageView(Context context) {
        super(context);
        this.context = context;
    }

    public ArcImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ArcImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void drawArc(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, rect, null);
        //创建一个和视图同样大小的bitmap
        Bitmap paintBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        //创建一个canvas用来绘制
        Canvas mCanvas = new Canvas(paintBitmap);
        // The colour is set to white on each draw, so whatever colour the previous draw left on
        // the paint does not matter.
        paint.setColor(Color.WHITE);
        mCanvas.drawRect(rect, paint);
        paint.setAlpha(0);
        paint.setColor(Color.TRANSPARENT);
        // With DST_IN and a zero-alpha source, the white inside the circle becomes transparent
        // while it stays white outside. Example with height 100 and arcScale 2: the centre y is
        // -100 and the radius 200, so the circle's lowest point touches the bottom edge at
        // mid-width and the corners fall outside it.
        paint.setXfermode(porterDuffXfermode);
        //绘制圆形区域
        mCanvas.drawCircle(getWidth() / 2, getHeight() - getHeight() * arcScale, getHeight() * arcScale, paint);
        canvas.drawBitmap(paintBitmap,0,0,null);
        //重置Xfermode与alpha
        paint.setAlpha(255);
        paint.setXfermode(null);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBitmap) {
            drawArc(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (showBitmap) {
            int expectWidth = DisplayUtil.getScreenWidth(context);
            // Ignores the parent's specs: a 1080-wide screen and an 800x600 bitmap give 1080x810.
            setMeasuredDimension(expectWidth, (int) (expectWidth * xigemo));
            rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setDisplayBitmap(Bitmap bitmap) {
        // Null or recycled bitmaps are ignored and leave the previous state.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.showBitmap = true;
            this.bitmap = bitmap;
            this.xigemo = ((float) bitmap.getHeight()) / ((float) bitmap.getWidth());
            requestLayout();
            invalidate();
        }
    }

}
