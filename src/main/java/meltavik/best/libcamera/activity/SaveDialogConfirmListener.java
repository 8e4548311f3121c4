/*
 * Confirm handler for a delete dialog on the preview screen. It deletes the image file behind
 * imageUri, and also imagePath when finishOnBack is set, then clears the preview and finishes.
 */
package meltavik.best.libcamera.activity;

import android.content.DialogInterface;
import android.net.Uri;

class SaveDialogConfirmListener implements DialogInterface.OnClickListener {
    final TemplatePreviewActivity activity;

    SaveDialogConfirmListener(TemplatePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.activity.imageUri != null) {
            boolean deleteSuccess;
            // A content Uri is swapped for one parsed from its real file path, because the
            // deletion below needs the Uri's path.
            if (this.activity.imageUri.toString().contains("content://")) {
                this.activity.imageUri = Uri.parse(TemplatePreviewActivity.getRealPathFromUri(this.activity, this.activity.imageUri));
            }
            deleteSuccess = this.activity.deleteImageFile(this.activity.imageUri.getPath());
            if (this.activity.finishOnBack) {
                this.activity.deleteImageFile(this.activity.imagePath);
            }
            // If deleting the imageUri file fails, the handler returns with the dialog open and
            // the activity running, though the imagePath file has already been deleted by then.
            if (!deleteSuccess) {
                return;
            }
        } else if (this.activity.finishOnBack) {
            this.activity.deleteImageFile(this.activity.imagePath);
        }
        this.activity.previewImage.setImageBitmap(null);
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
        dialog.dismiss();
    }
}
