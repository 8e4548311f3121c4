/*
 * Tracks whether the second banner ad is ready for the square activity. A load sets loadingDone
 * and stores the ad in adBanner2, while a failure or a close clears only the flag. SaveCallback
 * checks loadingDone after saving.
 */
package photogrid.photoeditor.makeupsticker.activity;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdLoadListener;

class AdListener2 implements AdLoadListener {
    final SquareActivity activity;

    AdListener2(SquareActivity squareactivity) {
        activity = squareactivity;
    }

    @Override
    public void onAdFailed(String s) {
        activity.loadingDone = false;
    }

    @Override
    public void onAdClicked(AdInfo adinfo) {
    }

    @Override
    public void onAdLoaded(AdInfo adinfo) {
        activity.loadingDone = true;
        activity.adBanner2 = adinfo;
    }

    @Override
    public void onAdClosed(AdInfo adinfo) {
        activity.loadingDone = false;
    }

    @Override
    public void onAdImpression() {
    }
}
