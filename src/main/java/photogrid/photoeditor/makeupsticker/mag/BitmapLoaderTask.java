/*
 * Executes a BitmapLoader job: it calls onStart, decodes each URI in order, then posts the
 * surviving bitmaps to the loader's handler, where ResultDeliverRunnable delivers them.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

class BitmapLoaderTask implements Runnable {
    final BitmapLoader task;
    BitmapLoaderTask(BitmapLoader task){
        this.task = task;
    }
    @Override
    public void run() {
        try {
            if (task.callback != null) {
                task.callback.onStart();
            }
            List<Bitmap> bitmaps = new ArrayList<>();
            for (Uri uri : task.uris) {
                Bitmap b = task.loadBitmap(uri);
                // Null or recycled bitmaps are dropped, so the delivered list can be shorter than
                // uris and its positions need not match them.
                if (b != null && !b.isRecycled()) {
                    bitmaps.add(b);
                }
            }
            task.handler.post(new ResultDeliverRunnable(this, bitmaps));
        } catch (Exception e) {
            if (task.callback != null) {
                task.callback.onFailed();
            }
        }
    }
}
