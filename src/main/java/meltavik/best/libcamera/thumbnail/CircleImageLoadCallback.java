/*
 * Takes a loaded icon bitmap and, when the resource is marked circular, swaps it for a
 * circle-cropped copy before showing it in the holder's image view and recording it on the holder.
 */
package meltavik.best.libcamera.thumbnail;

import android.graphics.Bitmap;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.OnResImageLoadListener;

/**
 * Shows the loaded icon in the holder, cropped to a circle when the resource asks for it.
 */
class CircleImageLoadCallback implements OnResImageLoadListener {
    final BorderItemAdapter owner;
    final BMWBRes resource;
    final BorderItemAdapter.ViewHolder holder;

    CircleImageLoadCallback(BorderItemAdapter owner, BMWBRes resource, BorderItemAdapter.ViewHolder holder) {
        this.owner = owner;
        this.resource = resource;
        this.holder = holder;
    }

    @Override
    public void onImageLoadFinish(Bitmap bitmap) {
        // A null bitmap leaves the holder's image and bitmap unchanged.
        if (bitmap != null) {
            if (resource.isCircle()) {
                Bitmap bitmapTemp = owner.createCircleBitmap(bitmap);
                // The original is recycled only once a usable cropped copy exists; otherwise the
                // uncropped bitmap is shown instead.
                if (bitmapTemp != null && bitmapTemp.isRecycled() == false) {
                    if (bitmap != null && bitmap.isRecycled() == false) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                    bitmap = bitmapTemp;
                }
            }

            holder.image.setImageBitmap(bitmap);
            holder.bitmap = bitmap;
        }
    }
}
