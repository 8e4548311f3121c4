/*
 * Reports a save started by PreviewHandler back to its activity. On success the file path goes
 * into imagePath before onImageSaved runs, so a later message 1 skips saving again. On failure the
 * unsaved resultBitmap is recycled and cleared, unless it is already null or recycled.
 */
package meltavik.best.libcamera.activity;

import android.net.Uri;

import org.galmerix.lib.bitmap.output.save.SaveCallback;

class PreviewSaveCallback implements SaveCallback {

    final PreviewHandler owner;

    PreviewSaveCallback(PreviewHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSaveFailed(Exception e) {
        if (owner.activity.resultBitmap != null && !owner.activity.resultBitmap.isRecycled()) {
            owner.activity.resultBitmap.recycle();
            owner.activity.resultBitmap = null;
        }
    }

    @Override
    public void onSaveDone(String filePath, Uri fileUri) {
        owner.activity.imagePath = filePath;
        owner.activity.onImageSaved();
    }
}
