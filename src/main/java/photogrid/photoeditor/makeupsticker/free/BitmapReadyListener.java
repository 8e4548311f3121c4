/*
 * Stores the rendered collage bitmap on the activity and schedules ApplyBitmapRunnable to process
 * it 100 ms later.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.graphics.Bitmap;
import android.os.Handler;

import com.prinoto.libfreecollage.view.FreeView;

class BitmapReadyListener implements FreeView.OnBitmapReadyListener {
    final TemplateFreeCollageActivityNew activity;

    BitmapReadyListener(TemplateFreeCollageActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapReady(Bitmap resultBitmap) {
        activity.frameBitmap = resultBitmap;
        // A Handler built with no arguments binds to the calling thread's Looper, so this callback
        // must arrive on a thread that has one.
        new Handler().postDelayed(new ApplyBitmapRunnable(this), 100);
    }
}
