/*
 * Back button on the preview screen with three outcomes: finish at once when finishOnBack is set,
 * dismiss and null an open popup, or otherwise show the back dialog.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

class PreviewBackClickListener implements View.OnClickListener {
    final TemplatePreviewActivity activity;

    PreviewBackClickListener(TemplatePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.finishOnBack) {
            // The bitmap is detached from the image view before finishing, and the zero
            // transitions turn off the exit animation.
            this.activity.previewImage.setImageBitmap(null);
            this.activity.finish();
            this.activity.overridePendingTransition(0, 0);
        } else if (this.activity.popupWindow == null || !this.activity.popupWindow.isShowing()) {
            this.activity.showBackDialog();
        } else {
            this.activity.popupWindow.dismiss();
            this.activity.popupWindow = null;
        }
    }
}
