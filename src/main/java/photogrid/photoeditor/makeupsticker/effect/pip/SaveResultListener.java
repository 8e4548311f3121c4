/*
 * Handles the end of a save. A failure removes the ad fragment and shows a toast. A success first
 * stores the saved Uri on the activity, then acts on backAfterSave and on whether an ad may be
 * shown: it shows the ad fragment and posts a delayed step, finishes the activity, or shares the
 * image.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import org.galmerix.lib.bitmap.output.save.SaveCallback;

import photogrid.photoeditor.makeupsticker.activity.BackSaveAdHelper;

class SaveResultListener implements SaveCallback {
    final PIPMainActivity activity;
    final boolean backAfterSave;

    SaveResultListener(PIPMainActivity activity, boolean backAfterSave) {
        this.activity = activity;
        this.backAfterSave = backAfterSave;
    }

    @Override
    public void onSaveFailed(Exception e) {
        activity.dismissAdFragment();
        Toast.makeText(activity, "picture save failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveSuccess(String path, Uri uri) {
        activity.pendingUri = uri;

        // Example: with backAfterSave false and an ad loaded and allowed, the ad fragment appears
        // and PIPMainActivityLoadRunnable runs 1500 ms later; without the ad, the else branch
        // shares the image.
        if (activity.resultHandled
                && BackSaveAdHelper.shouldShowBackSaveAd(activity)
                && !backAfterSave) {
            activity.showAdFragment();
            activity.handler.postDelayed(new PIPMainActivityLoadRunnable(this), 1500);
        } else {
            if (backAfterSave) {
                // backAfterSave is already true here, so the ad case posts
                // PIPMainActivityFinishRunnable after 1500 ms and the no-ad case finishes at once.
                if (activity.resultHandled
                        && BackSaveAdHelper.shouldShowBackSaveAd(activity)
                        && backAfterSave) {
                    activity.showAdFragment();
                    activity.handler.postDelayed(new PIPMainActivityFinishRunnable(this), 1500);
                } else {
                    activity.finish();
                }
            } else {
                activity.shareImage(activity.pendingUri);
            }
        }
    }
}
