/*
 * Click handler whose only job is to ask the preview activity to show its delete dialog.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {
    final TemplatePreviewActivity activity;

    PreviewClickListener(TemplatePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showDeleteDialog();
    }
}
