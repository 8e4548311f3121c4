/*
 * Takes the bitmap from an effect pass and makes it SizeViewRename's displayed picture. It falls
 * back to the view's source bitmap when the result is null or recycled, and recycles the previous
 * picture unless that is the source or the new bitmap. It then optionally adds a black shadow
 * border and applies the view's adjust filter, shows the result, and calls the completion
 * callback. Each stage recycles the bitmap it replaces, except the source, which is kept for later
 * passes.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.galmerix.instafilter.InstaFilterUtil;

class BitmapUpdateCallback implements BitmapCallback {
    final SizeViewRename sizeView;
    final CompletionCallback callback;

    BitmapUpdateCallback(final SizeViewRename sizeView, final CompletionCallback callback) {
        this.sizeView = sizeView;
        this.callback = callback;
    }

    @Override
    public void onBitmapReady(final Bitmap bitmap) {
        sizeView.srcBitmap.isRecycled();
        Bitmap src = bitmap;
        if (src == null || src.isRecycled())
            src = sizeView.srcBitmap;

        if (sizeView.pictureBitmap != src) {
            // Detached before the old picture is recycled below, so the view is not left holding a
            // recycled bitmap.
            sizeView.imageView.setImageBitmapWithStatKeep(null);
        }

        if (sizeView.pictureBitmap != null && !sizeView.pictureBitmap.isRecycled()
                && sizeView.pictureBitmap != sizeView.srcBitmap && sizeView.pictureBitmap != src) {
            sizeView.pictureBitmap.recycle();
        }

        sizeView.pictureBitmap = src;

        if (sizeView.shadowEnabled) {
            if (sizeView.pictureBitmap != null && !sizeView.pictureBitmap.isRecycled()) {
                Bitmap newBitmap = SizeViewRename.addShadowBorder(sizeView.pictureBitmap,
                        Color.BLACK, sizeView.shadowSize);

                if (sizeView.pictureBitmap != sizeView.srcBitmap) {
                    sizeView.pictureBitmap.recycle();
                }

                sizeView.pictureBitmap = newBitmap;
            } else {
                // With no usable picture, the shadow is built straight from the source bitmap
                // instead.
                if (sizeView.srcBitmap != null && !sizeView.srcBitmap.isRecycled())
                    sizeView.pictureBitmap = SizeViewRename.addShadowBorder(sizeView.srcBitmap,
                            Color.BLACK, sizeView.shadowSize);
            }
        }

        if (sizeView.adjustFilter != null) {
            if (sizeView.pictureBitmap != null && !sizeView.pictureBitmap.isRecycled()) {
                Bitmap newBitmap = InstaFilterUtil.applyGpuFilter(sizeView.pictureBitmap,
                        sizeView.adjustFilter);

                if (sizeView.pictureBitmap != sizeView.srcBitmap) {
                    sizeView.recycleBitmap(sizeView.pictureBitmap);
                }

                sizeView.pictureBitmap = newBitmap;
            }
        }

        sizeView.imageView.setLocation("updateImagePic");
        // Shown only after all stages, so just the final bitmap reaches the view.
        sizeView.imageView.setImageBitmapWithStatKeep(sizeView.pictureBitmap);
        if (callback != null) {
            callback.onDone();
        }

        sizeView.srcBitmap.isRecycled();

    }
}
