/*
 * Dialog button handler for the preview activity whose only effect is to dismiss the dialog it
 * belongs to.
 */
package meltavik.best.libcamera.activity;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final TemplatePreviewActivity activity;

    DismissDialogClickListener(TemplatePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
