/*
 * Keeps the bitmap that TemplateView reports as ready on the activity and schedules a
 * CanvasRedrawTask to draw over it and apply it.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.graphics.Bitmap;
import android.os.Handler;

import photogrid.photoeditor.bcollage.view.TemplateView;

class BitmapCallbackListener implements TemplateView.OnBitmapReadyListener {
    final TemplateCollageNewActivity activity;

    BitmapCallbackListener(TemplateCollageNewActivity templateCollageNewActivity) {
        this.activity = templateCollageNewActivity;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        this.activity.cachedBitmap = bitmap;
        // The bitmap is stored before the task is posted because CanvasRedrawTask reads
        // cachedBitmap when it runs 100 ms later, after this callback has returned.
        new Handler().postDelayed(new CanvasRedrawTask(this), 100L);
    }
}
