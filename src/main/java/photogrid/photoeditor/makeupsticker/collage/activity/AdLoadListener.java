/*
 * Keeps CollageActivity.adShown in step with the save-time ad. It turns true, with the ad kept in
 * saveAd, once the ad loads, and false after a failure or once the ad closes. SaveResultListener
 * reads adShown to pick its post-save path, and PostSaveShareTask shows saveAd.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdListener2;

/** Tracks the interstitial ad loading state. */
class AdLoadListener implements AdListener2 {
    AdLoadListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdRequested(AdInfo ad) {
        // no-op
    }

    @Override
    public void onAdFailed(String error) {
        activity.adShown = false;
    }

    @Override
    public void onAdLoaded(AdInfo ad) {
        activity.adShown = true;
        activity.saveAd = ad;
    }

    @Override
    public void onAdClosed(AdInfo ad) {
        // Only the flag is cleared on close and saveAd keeps the old ad, so adShown alone tells
        // whether an ad is ready.
        activity.adShown = false;
    }

    @Override
    public void onAdImpression() {
        // no-op
    }

    final CollageActivity activity;
}
