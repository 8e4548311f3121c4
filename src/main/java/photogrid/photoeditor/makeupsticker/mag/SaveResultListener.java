/*
 * Handles the result of saving the collage. A failure only hides the progress indicator. On
 * success, the outcome depends on closeAfter and on whether BackSaveAdHelper calls for an ad while
 * the activity is initialized. Closing without an ad finishes at once, and closing with an ad
 * waits 1500 ms in FinishTask. Sharing without an ad opens ShareActivity at once, and sharing with
 * an ad waits 1500 ms in ShareStarter.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.content.Intent;
import android.net.Uri;

import org.galmerix.lib.bitmap.output.save.SaveCallback;

import photogrid.photoeditor.makeupsticker.activity.BackSaveAdHelper;
import photogrid.photoeditor.makeupsticker.activity.ShareActivity;

class SaveResultListener implements SaveCallback {
    final ThemeActivity activity;
    final boolean closeAfter;

    SaveResultListener(ThemeActivity origin, boolean after) {
        this.activity = origin;
        this.closeAfter = after;
    }

    @Override
    public void onSaveFailed(Exception exception) {
        this.activity.hideProgress();
    }

    @Override
    public void onSaveDone(String path, final Uri uri) {
        if (!this.activity.initialized || !BackSaveAdHelper.shouldShowBackSaveAd(this.activity) || this.closeAfter) {
            if (this.closeAfter) {
                if (!this.activity.initialized || !BackSaveAdHelper.shouldShowBackSaveAd(this.activity) || !this.closeAfter) {
                    this.activity.finish();
                } else if (this.activity.initialized) {
                    this.activity.showProgress();
                    this.activity.handler.postDelayed(new FinishTask(this), 1500);
                }
            } else {
                Intent intent = new Intent(this.activity, ShareActivity.class);
                // The uri is passed as a string under the "uri" extra.
                intent.putExtra("uri", uri.toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(0, 0);
            }
        } else if (this.activity.initialized) {
            this.activity.showProgress();
            this.activity.handler.postDelayed(new ShareStarter(this, uri), 1500);
        }
    }
}
