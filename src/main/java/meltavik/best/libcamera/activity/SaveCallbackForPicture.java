/*
 * Save callback used by SaveClickListener. Once the preview image has been written, it opens the
 * editor activity with the saved Uri under the activity's path key, using request code 272.
 */
package meltavik.best.libcamera.activity;

import android.content.Intent;
import android.net.Uri;

import org.galmerix.lib.bitmap.output.save.SaveCallback;

class SaveCallbackForPicture implements SaveCallback {
    final SaveClickListener owner;

    SaveCallbackForPicture(SaveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSaveFail(Exception e) {
    }

    @Override
    public void onSaveDone(String path, Uri uri) {
        // A failed save or a null Uri launches nothing.
        if (uri != null) {
            owner.activity.startActivityForResult(new Intent(owner.activity, owner.activity.getEditorActivityClass()).putExtra(owner.activity.getPathExtraKey(), uri), 272);
        }
    }
}
