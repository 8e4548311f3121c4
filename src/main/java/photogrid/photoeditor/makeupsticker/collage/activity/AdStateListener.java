/*
 * Records whether the exit ad is ready. exitAdLoaded turns true on load, with the ad kept in
 * exitAd, and false on failure; closing leaves both unchanged. AdExitListener and
 * ExitDialogListener read the flag, and DelayedFinishTask and PostSaveFinishTask show exitAd.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdListener2;

/** Tracks the exit ad loading state. */
class AdStateListener implements AdListener2 {
    AdStateListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdRequested(AdInfo ad) {
        // no-op
    }

    @Override
    public void onAdFailed(String error) {
        activity.exitAdLoaded = false;
    }

    @Override
    public void onAdLoaded(AdInfo ad) {
        activity.exitAdLoaded = true;
        activity.exitAd = ad;
    }

    @Override
    public void onAdClosed(AdInfo ad) {
        // no-op
    }

    @Override
    public void onAdImpression() {
        // no-op
    }

    final CollageActivity activity;
}
