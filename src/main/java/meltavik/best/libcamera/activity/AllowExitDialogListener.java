/*
 * Dialog button handler that sets the preview activity's finishOnBack flag and closes the dialog,
 * so the next back click finishes without asking again.
 */
package meltavik.best.libcamera.activity;

import android.content.DialogInterface;

class AllowExitDialogListener implements DialogInterface.OnClickListener {
    final TemplatePreviewActivity activity;

    AllowExitDialogListener(TemplatePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finishOnBack = true;
        dialog.dismiss();
    }
}
