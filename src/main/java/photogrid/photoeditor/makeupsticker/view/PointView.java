/*
 * Draws count dots in a horizontally centered row, red for the selected index and gray for the
 * rest, using a fixed size held in package-visible fields.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class PointView extends View {

    /**
     * Must be assigned before any draw with a count above 0, because the constructor does not
     * create it.
     */
    Paint paint;

    /**
     * onMeasure reports width and height as they are and ignores the parent's specs, so both must
     * be set before layout.
     */
    int width;
    int height;
    int count;
    int selectedIndex;
    int startX;
    int spacing;
    int radius;

    public PointView(Context context) {
        super(context);
    }

    protected void onDraw(Canvas canvas) {
        for(int i = 0; i < count;i ++){
            if(i == selectedIndex){
                paint.setColor(Color.RED);
            }
            else{
                paint.setColor(Color.GRAY);
            }
            // Dot i is centered at startX + radius + (spacing + 2 * radius) * i, at 90% of the view height.
            canvas.drawCircle(startX + radius + (spacing + radius * 2) * i,height * 0.9f,radius,paint);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }

    /**
     * 设置当前页数和总页数
     * @param selectedIndex 当前页数
     * @param count 总页数
     */
    public void setPoint(int selectedIndex,int count){
        this.selectedIndex = selectedIndex;
        this.count = count;
        // The row is 2 * radius * count plus spacing * (count - 1) wide, and startX is half the
        // leftover width. For example, width 200, 3 dots, radius 5 and spacing 10 give a row of
        // 50, a startX of 75 and dot centers at 80, 100 and 120.
        int w = (width - spacing * (count - 1) - (radius * count * 2)) / 2;
        startX = w;
        invalidate();
    }
}
