/*
 * Ends the save that saveBitmap started. Either outcome dismisses the progress dialog, and success
 * opens ShareActivity with the saved content Uri.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.content.Intent;
import android.net.Uri;

import org.galmerix.lib.bitmap.output.save.SaveCallback;

import photogrid.photoeditor.makeupsticker.activity.ShareActivity;

class ShareSaveCallback implements SaveCallback {
    final FreeCollageActivity activity;

    ShareSaveCallback(FreeCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveFailed(Exception e) {
        activity.dismissProcessDialog();
    }

    @Override
    public void onSaveDone(String path, Uri contentUri) {
        activity.dismissProcessDialog();
        Intent intent = new Intent(activity, ShareActivity.class);
        // The no-animation flag and overridePendingTransition(0, 0) together switch to the share
        // screen without any transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The Uri is passed as a string under the key uri.
        intent.putExtra("uri", contentUri.toString());
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
