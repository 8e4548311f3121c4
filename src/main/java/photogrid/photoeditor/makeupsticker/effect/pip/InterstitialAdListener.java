/*
 * Tracks the exit ad. A successful load sets the activity's saving flag and keeps the ad in
 * exitAd, which AdActionListener shows when leaving; a failed load clears the flag, and the other
 * events are ignored.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdListener2;

//ad load listener
class InterstitialAdListener implements AdListener2 {

    final PIPMainActivity activity;

    InterstitialAdListener(PIPMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStarted(AdInfo adInfo) {
    }

    @Override
    public void onAdFailed(String error) {
        activity.saving = false;
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        activity.saving = true;
        activity.exitAd = adInfo;
    }

    @Override
    public void onAdDismissed(AdInfo adInfo) {
    }

    @Override
    public void onAdImpression() {

    }
}
