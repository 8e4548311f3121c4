/*
 * Holds the inputs and output of one filter, effect and border pass over a bitmap. execute builds
 * a processor, initialize stores the resources and callback and prepares the paint, and start runs
 * ImageFilterTask on a new thread. That task writes resultBitmap and posts completion through the
 * handler. initialize must come before start, because the task reads paint and every resource
 * field.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;

import org.galmerix.lib.resource.BMWBRes;

public class BitmapEffectProcessor {
    Context context;
    Bitmap sourceBitmap;
    Bitmap resultBitmap = null;
    BMWBRes filterRes;
    private float strength;
    BMWBRes effectRes;
    BMWBRes borderRes;
    BitmapCallback callback;
    /**
     * Created with the processor, so it posts to the looper of the thread that built the
     * processor.
     */
    final Handler handler = new Handler();
    Paint paint;

    public void initialize(final Context context, final Bitmap sourceBitmap, final BMWBRes filterRes,
                           final float strength, final BMWBRes effectRes, final BMWBRes borderRes, final BitmapCallback callback) {
        this.context = context;
        this.sourceBitmap = sourceBitmap;
        this.filterRes = filterRes;
        this.strength = strength;
        this.effectRes = effectRes;
        this.borderRes = borderRes;
        this.callback = callback;

        paint = new Paint();
        paint.setAntiAlias(true);
        // With DST_ATOP, drawing the picture onto the border bitmap keeps border pixels on top
        // where both exist. The picture shows through where the border is transparent, and the
        // output is limited to the picture's area.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
    }

    public static void execute(final Context context, final Bitmap sourceBitmap, final BMWBRes filterRes,
                               final float strength, final BMWBRes effectRes, final BMWBRes borderRes, final BitmapCallback callback) {
        BitmapEffectProcessor processor = new BitmapEffectProcessor();
        processor.initialize(context, sourceBitmap, filterRes, strength, effectRes, borderRes, callback);
        processor.start();
    }

    public void start() {
        final Thread thread = new Thread(new ImageFilterTask(this));
        thread.start();
    }
}
