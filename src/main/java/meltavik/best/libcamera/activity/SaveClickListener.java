/*
 * Sends the previewed photo to the editor. If the activity has an image Uri, a content Uri is
 * first resolved to a file path and then passed on. Otherwise the bitmap is saved as a JPEG in the
 * app's pictures directory, and SaveCallbackForPicture opens the editor.
 */
package meltavik.best.libcamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import photogrid.photoeditor.makeupsticker.save.ImageSaver;

import org.galmerix.lib.bitmap.output.save.BMSaveDIR;

class SaveClickListener implements View.OnClickListener {
    final TemplatePreviewActivity activity;

    SaveClickListener(TemplatePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.imageUri != null) {
            // The resolved path replaces imageUri on the activity itself, so later handlers see
            // the file-path form too.
            if (this.activity.imageUri.toString().contains("content://")) {
                this.activity.imageUri = Uri.parse(TemplatePreviewActivity.getRealPathFromUri(this.activity, this.activity.imageUri));
            }
            if (this.activity.imageUri != null) {
                this.activity.startActivityForResult(new Intent(this.activity, this.activity.getEditorActivityClass()).putExtra(this.activity.getPathExtraKey(), this.activity.imageUri), 272);
            }
        } else {
            ImageSaver.save(this.activity.getApplicationContext(), this.activity.previewBitmap, BMSaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new SaveCallbackForPicture(this));
        }
    }
}
