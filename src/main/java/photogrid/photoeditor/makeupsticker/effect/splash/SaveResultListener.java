/*
 * Receives the result of saving the edited image. On success it stores the URI and closes the
 * loading dialog before choosing what happens next. On failure it closes the dialog and shows a
 * toast.
 */
package photogrid.photoeditor.makeupsticker.effect.splash;

import android.net.Uri;
import android.widget.Toast;

import org.galmerix.lib.bitmap.output.save.SaveCallback;
import photogrid.photoeditor.makeupsticker.activity.BackSaveAdHelper;

class SaveResultListener implements SaveCallback {
    final SplashActivity activity;

    SaveResultListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveDone(String path, Uri uri) {
        activity.outputUri = uri;
        activity.dismissLoadingDialog();
        // There are three outcomes. If ready is set, the helper allows the ad and loaded is unset,
        // an ad loading dialog shows and DelayedOpenTask runs after 1500 ms. Otherwise loaded
        // finishes the activity, and without it the share screen opens at once; for example,
        // ready=false and loaded=false goes straight to sharing.
        if (activity.ready && BackSaveAdHelper.shouldShowBackSaveAd(activity)) {
            if (!activity.loaded) {
                activity.showAdLoadingDialog();
                activity.handler.postDelayed(new DelayedOpenTask(this), 1500L);
                return;
            }
        }
        if (activity.loaded) {
            activity.finish();
        } else {
            activity.openShareScreen(activity.outputUri);
        }
    }

    @Override
    public void onSaveFail(Exception e) {
        activity.dismissLoadingDialog();
        Toast.makeText(activity, "picture save failed", Toast.LENGTH_SHORT).show();
    }
}
