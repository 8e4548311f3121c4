/*
 * Runs the preview activity's two message actions on the handler's thread. Message 1 completes
 * saving: if imagePath is already set it reports the save at once, otherwise it renders
 * previewBitmap into resultBitmap and saves that as JPEG to the pictures app directory, with a
 * PreviewSaveCallback reporting the result. Message 2 renders previewBitmap again and only shows
 * it. Any other message code does nothing.
 */
package meltavik.best.libcamera.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import org.galmerix.lib.bitmap.output.save.BMSaveDIR;

import photogrid.photoeditor.makeupsticker.save.ImageSaver;
import image.gpu.render.util.BitmapRenderer;

class PreviewHandler extends Handler {

    final TemplatePreviewActivity activity;

    PreviewHandler(TemplatePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // A saved image path skips rendering and saving again.
            if (activity.imagePath != null) {
                activity.onImageSaved();
            } else {
                activity.resultBitmap = BitmapRenderer.renderBitmap(activity.previewBitmap);

                ImageSaver.save(
                        activity.getApplicationContext(),
                        activity.resultBitmap,
                        BMSaveDIR.PICTURESAPPDIR,
                        Bitmap.CompressFormat.JPEG,
                        new PreviewSaveCallback(PreviewHandler.this)
                );
            }
        } else if (msg.what == 2) {
            // This rendered bitmap is shown but not kept in resultBitmap, so the save failure path
            // never recycles it.
            activity.previewImage.setImageBitmap(BitmapRenderer.renderBitmap(activity.previewBitmap));
        }
    }
}
