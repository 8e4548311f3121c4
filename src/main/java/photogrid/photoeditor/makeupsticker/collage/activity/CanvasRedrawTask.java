/*
 * Runs after the delay set in BitmapCallbackListener. It wraps the activity's cached bitmap in a
 * Canvas and lets the drag-snap view paint onto it if one exists. It then hands the bitmap back to
 * the activity and invalidates the template view.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.graphics.Canvas;

import org.galmerix.lib.SysSnap.BMDragSnapView;

class CanvasRedrawTask implements Runnable {
    final BitmapCallbackListener listener;

    CanvasRedrawTask(BitmapCallbackListener bitmapCallbackListener) {
        this.listener = bitmapCallbackListener;
    }

    @Override
    public void run() {
        // The Canvas draws straight into cachedBitmap, so the snap view's output ends up in the
        // same bitmap passed to applyBitmap below; Android's Canvas constructor rejects an
        // immutable bitmap.
        Canvas canvas = new Canvas(this.listener.activity.cachedBitmap);
        BMDragSnapView snapView = this.listener.activity.dragSnapView;
        // Without a snap view the bitmap is still applied and redrawn, just with no overlay.
        if (snapView != null) {
            snapView.drawOnCanvas(canvas);
        }
        this.listener.activity.applyBitmap(this.listener.activity.cachedBitmap);
        this.listener.activity.templateView.invalidate();
    }
}
