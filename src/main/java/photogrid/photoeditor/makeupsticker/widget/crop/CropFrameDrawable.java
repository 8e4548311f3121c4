/*
 * Draws a crop frame: a white outline split into thirds by two vertical and two horizontal lines,
 * a corner handle at each corner, and, after setShowHandles(true), a bar at the middle of each
 * edge. setBounds(Rect) grows the given rect by half a corner handle on every side, and draw
 * shrinks the stored bounds by the same half, so the outline lands on the caller's rect while the
 * corner handles straddle its corners. Handle sizes come from the drawables' intrinsic sizes,
 * loaded once in the constructor.
 */
package photogrid.photoeditor.makeupsticker.widget.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import photogrid.photoeditor.makeupsticker.R;

/**
 * 裁剪框: 画:
 * 1.四角的加号,根据裁剪框四个角落的位置进行画
 * 2.边上的白色长条,开启时在上下左右四条边的中间各画一个
 */
public class CropFrameDrawable extends Drawable {
    private Paint gridPaint;
    private Drawable cornerHandle;
    private Drawable edgeHandleH;
    private Drawable edgeHandleV;
    /**
     * Off by default, so draw skips the edge bars until setShowHandles(true).
     */
    private boolean showHandles = false;

    private Context context;

    public CropFrameDrawable(Context context) {
        gridPaint = new Paint();
        gridPaint.setARGB(200, 50, 50, 50);
        gridPaint.setStrokeWidth(1.0f);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        // The last colour set takes effect, so the outline and third lines stroke in opaque white.
        gridPaint.setColor(0xFFFFFFFF);
        this.context = context;
        // Must come after context is assigned, since loading reads its resources; every size
        // getter and draw depend on the drawables loaded here.
        loadHandles();
    }

    private void loadHandles() {
        cornerHandle = context.getResources().getDrawable(R.drawable.corner_handle);
        edgeHandleH = context.getResources().getDrawable(R.drawable.edge_handle_h);
        edgeHandleV = context.getResources().getDrawable(R.drawable.edge_handle_v);
    }

    /**
     * 获得角落加号的高
     */
    public int getCornerHandleHeight() {
        return cornerHandle.getIntrinsicHeight();
    }

    /**
     * 设置是否绘制边上的白色长条
     *
     * @param showHandles
     */
    public void setShowHandles(boolean showHandles) {
        this.showHandles = showHandles;
    }

    /**
     * 计算getCornerHandleWidth
     */
    public int getCornerHandleWidth() {
        return cornerHandle.getIntrinsicWidth();
    }

    /**
     * 计算EdgeHandleHeight
     */
    public int getEdgeHandleHeight() {
        // Both edge getters read the horizontal bar drawable, and draw sizes the vertical bar from
        // these same values.
        return edgeHandleH.getIntrinsicHeight();
    }
    /**
     * 计算EdgeHandleWidth
     */
    public int getEdgeHandleWidth() {
        return edgeHandleH.getIntrinsicWidth();
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
    /**
     * 实现了三分割线的画制,四角按照drawable原有大小进行绘制
     * 开启时在上下左右四条边的中间画白色长条,长度取边条drawable宽的三分之二
     * 上下边的白色条用横向drawable,左右边的白色条用竖向drawable
     */
    @Override
    public void draw(Canvas canvas) {


        int left = getBounds().left;
        int top = getBounds().top;
        int right = getBounds().right;
        int bottom = getBounds().bottom;

        //实际绘制的矩形框,四边各向内收角落加号的一半
        int xLeft = left + this.cornerHandle.getIntrinsicWidth() / 2;
        int yTop = top + this.cornerHandle.getIntrinsicHeight() / 2;
        int xRight = right - this.cornerHandle.getIntrinsicWidth() / 2;
        int yBottom = bottom - this.cornerHandle.getIntrinsicHeight() / 2;

        // With a 40x40 corner handle and stored bounds (80,80,420,320), the inset frame is
        // (100,100,400,300), so width 300 and height 200.
        int width = xRight - xLeft;
        int height = yBottom - yTop;
        //绘制矩形框
        canvas.drawRect(new Rect(xLeft, yTop, xRight, yBottom), gridPaint);

        //最基本绘制三等分区
        canvas.drawLine(xLeft + width / 3, yTop, xLeft + width / 3, yBottom, gridPaint);
        // Multiplying before dividing keeps the integer rounding small; width 300 puts the lines
        // at xLeft+100 and xLeft+200.
        canvas.drawLine(xLeft + 2 * width / 3, yTop, xLeft + 2 * width / 3, yBottom, gridPaint);
        canvas.drawLine(xLeft, yTop + height / 3, xRight, yTop + height / 3, gridPaint);
        canvas.drawLine(xLeft, yTop + 2 * height / 3, xRight, yTop + 2 * height / 3, gridPaint);


        //绘制边角加号
        this.cornerHandle.setBounds(left, top,
                cornerHandle.getIntrinsicWidth() + left,
                cornerHandle.getIntrinsicHeight() + top);
        // One drawable serves all four corners, so its bounds are reset before each draw; each
        // copy is full intrinsic size, flush with a corner of the stored bounds and thus centred
        // on a frame corner.
        cornerHandle.draw(canvas);

        this.cornerHandle.setBounds(right - cornerHandle.getIntrinsicWidth(), top,
                right,
                cornerHandle.getIntrinsicHeight() + top);
        cornerHandle.draw(canvas);
        this.cornerHandle.setBounds(left, bottom - cornerHandle.getIntrinsicHeight(),
                cornerHandle.getIntrinsicWidth() + left,
                bottom);
        cornerHandle.draw(canvas);
        this.cornerHandle.setBounds(right - cornerHandle.getIntrinsicWidth(),
                bottom - cornerHandle.getIntrinsicHeight(),
                right,
                bottom);
        cornerHandle.draw(canvas);

        //绘制白色长条,上下左右四个刻度条
        if (showHandles) {
            int center_x = (xLeft + xRight) / 2;
            int center_y = (yTop + yBottom) / 2;
            // Each bar spans two offsets, two thirds of the horizontal drawable's size: a 60x15
            // drawable gives offsets 20 and 5, so a 40x10 bar centred on the top and bottom edges.
            int offset_x = getEdgeHandleWidth() / 3;
            int offset_y = getEdgeHandleHeight() / 3;


            edgeHandleH.setBounds(
                    center_x - offset_x,
                    yTop - offset_y,
                    center_x + offset_x,
                    yTop + offset_y);
            edgeHandleH.draw(canvas);
            edgeHandleH.setBounds(
                    center_x - offset_x,
                    yBottom - offset_y,
                    center_x + offset_x,
                    yBottom + offset_y);
            edgeHandleH.draw(canvas);

            // The vertical bar swaps those offsets, giving a 10x40 bar in the same example.
            edgeHandleV.setBounds(
                    xLeft - offset_y,
                    center_y - offset_x,
                    xLeft + offset_y,
                    center_y + offset_x
            );
            edgeHandleV.draw(canvas);
            edgeHandleV.setBounds(
                    xRight - offset_y,
                    center_y - offset_x,
                    xRight + offset_y,
                    center_y + offset_x
            );
            edgeHandleV.draw(canvas);
        }
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    public boolean getShowHandles() {
        return showHandles;
    }

    @Override
    public void setBounds(Rect bounds) {
        // With a 40x40 handle the rect (100,100,400,300) is stored as (80,80,420,320), which draw
        // insets back.
        super.setBounds(new Rect(
                bounds.left - this.getCornerHandleWidth() / 2,
                bounds.top - this.getCornerHandleHeight() / 2,
                bounds.right + this.getCornerHandleWidth() / 2,
                bounds.bottom + this.getCornerHandleHeight() / 2

        ));
    }
}
