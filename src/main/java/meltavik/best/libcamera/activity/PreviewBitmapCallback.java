/*
 * Shows a finished bitmap in the preview activity. A null or already recycled bitmap is ignored,
 * so the previous previewBitmap and image stay as they were; otherwise it becomes previewBitmap
 * and is set on previewImage.
 */
package meltavik.best.libcamera.activity;

import android.graphics.Bitmap;

import photogrid.photoeditor.makeupsticker.view.BitmapCallback;

class PreviewBitmapCallback implements BitmapCallback {

    final TemplatePreviewActivity activity;

    PreviewBitmapCallback(TemplatePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            activity.previewBitmap = bitmap;
            activity.previewImage.setImageBitmap(activity.previewBitmap);
        }
    }
}
