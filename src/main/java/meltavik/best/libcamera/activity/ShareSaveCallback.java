/*
 * Save callback that opens the share activity once the picture is written. It passes the saved Uri
 * as a string under the activity's path key with request code 272, and failures or a null Uri
 * start nothing.
 */
package meltavik.best.libcamera.activity;

import android.content.Intent;
import android.net.Uri;

import org.galmerix.lib.bitmap.output.save.SaveCallback;

class ShareSaveCallback implements SaveCallback {
    final TemplatePreviewActivity activity;

    ShareSaveCallback(TemplatePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveFail(Exception e) {
    }

    @Override
    public void onSaveDone(String path, Uri uri) {
        if (uri != null) {
            this.activity.startActivityForResult(new Intent(this.activity, this.activity.getShareActivityClass()).putExtra(this.activity.getPathExtraKey(), uri.toString()), 272);
        }
    }
}
