/*
 * Custom view that draws one frame bitmap, stretched into a frameWidth by frameHeight rectangle at
 * the top-left corner. setCurrentRes swaps in a resource: it recycles the previous bitmap, loads
 * the new frame and requests a redraw. recycle releases both the bitmap and the resource. onDraw
 * draws nothing while no live bitmap is held.
 */
package com.prinoto.libfreecollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.prinoto.libfreecollage.data.frame.FrameResource;
import com.prinoto.libfreecollage.res.resource.border.TBorderRes;

public class FramesViewProcess extends View {
    public int frameWidth, frameHeight;
    Paint paint = new Paint();
    Matrix matrix = new Matrix();
    private Context context;
    private Bitmap bitmap = null;
    private FrameResource currentRes;
    private boolean pending = false;


    public FramesViewProcess(Context context) {
        super(context);
        this.context = context;
    }

    public FramesViewProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
        currentRes = null;
    }

    public void setCurrentRes(FrameResource res) {
        currentRes = res;
        // The old bitmap is recycled before the new resource loads, so a bitmap taken earlier from
        // getBitmap must not be used after a switch.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;

        if (currentRes != null) {
            TBorderRes _res = new TBorderRes(getContext());
            _res.setName(res.getName());
            res.loadFrame();
            bitmap = res.getFrameBitmap();
            invalidate();

        } else {
            // A null resource still redraws, which clears the previously drawn frame.
            invalidate();
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public FrameResource getCurrentRes() {
        return currentRes;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !bitmap.isRecycled()) {
            // A zero height falls back to the width, and the fallback is kept in the field. For
            // example, width 200 with height 0 draws a 200x200 square.
            if (frameHeight == 0) frameHeight = frameWidth;
            Rect r = new Rect(0, 0, frameWidth, frameHeight);
            // A null source rect draws the whole bitmap, scaled into r.
            canvas.drawBitmap(bitmap, null, r, paint);
        }
    }

}
