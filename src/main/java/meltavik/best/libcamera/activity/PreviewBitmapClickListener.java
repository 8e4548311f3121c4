/*
 * Click handler that passes the preview activity's previewBitmap to saveBitmap; the field is read
 * at click time, not when the listener is built.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

class PreviewBitmapClickListener implements View.OnClickListener {
    final TemplatePreviewActivity activity;

    PreviewBitmapClickListener(TemplatePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.saveBitmap(this.activity.previewBitmap);
    }
}
