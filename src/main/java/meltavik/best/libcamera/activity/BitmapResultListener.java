/*
 * Takes a processed bitmap from the processing library and stores it as the activity's result
 * bitmap. It then posts message 25443 to the activity's handler.
 */
package meltavik.best.libcamera.activity;

import android.graphics.Bitmap;

import org.galmerix.lib.process.callback.ResultCallback;

class BitmapResultListener implements ResultCallback {
    final CameraHolder holder;

    BitmapResultListener(CameraHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // The old bitmap is recycled only when a different one arrives, so delivering the same
        // bitmap again does not free the one being stored.
        if(holder.activity.resultBitmap != bitmap) {
            holder.activity.resultBitmap.recycle();
        }

        holder.activity.resultBitmap = bitmap;
        holder.activity.mHandler.sendEmptyMessage(25443);
    }
}
