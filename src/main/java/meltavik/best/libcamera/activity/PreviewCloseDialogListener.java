/*
 * Handles the dialog button by clearing the preview image's bitmap, finishing the preview activity
 * with both transition animations set to 0 (none), and dismissing the dialog last.
 */
package meltavik.best.libcamera.activity;

import android.content.DialogInterface;

class PreviewCloseDialogListener implements DialogInterface.OnClickListener {

    final TemplatePreviewActivity activity;

    PreviewCloseDialogListener(TemplatePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.previewImage.setImageBitmap(null);
        activity.finish();
        activity.overridePendingTransition(0, 0);
        dialog.dismiss();
    }
}
