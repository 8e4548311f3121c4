/*
 * Takes a bitmap from a loading task and, by the saveMode flag, either runs the square activity's
 * full setup on it or swaps it in as the current picture.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.galmerix.lib.task.BitmapResultListener;

class BitmapResultCallback implements BitmapResultListener {
    final SquareActivity activity;
    final boolean saveMode;

    BitmapResultCallback(SquareActivity squareactivity, boolean flag) {
        activity = squareactivity;
        saveMode = flag;
    }

    @Override
    public void onResult(Bitmap bitmap) {
        // Processing and setEditBitmap come first so the blur and layout steps see the new image,
        // and pending functions run last.
        if (saveMode) {
            activity.processBitmap(bitmap);
            activity.setEditBitmap(bitmap);
            activity.applyBlurBackground();
            activity.layoutImageView(activity.fitToScreen);
            activity.setTouchLocked(activity.fitToScreen);
            activity.runPendingFunction();
            return;
        }
        // A result identical to currentBitmap is ignored, so it is never passed to recycleBitmap.
        if (bitmap != activity.currentBitmap) {
            // The canvas switches to the new bitmap before the old one is recycled, and the
            // history then holds only the new one.
            if (activity.canvasView != null) {
                activity.canvasView.setPictureImageBitmap(bitmap, false);
            }
            if (activity.bitmapHistory == null) {
                activity.bitmapHistory = new ArrayList();
            }
            activity.bitmapHistory.clear();
            activity.recycleBitmap(activity.currentBitmap);
            activity.currentBitmap = bitmap;
            activity.bitmapHistory.add(activity.currentBitmap);
            activity.needsRedraw = true;
            return;
        }
    }
}
