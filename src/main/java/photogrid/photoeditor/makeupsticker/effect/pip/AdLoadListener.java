/*
 * Keeps the activity's resultHandled flag in step with the ad load. It turns true after a load,
 * which also keeps the ad in loadAd, and false after a failure or dismissal; start and impression
 * events change nothing.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdListener2;

//ad load listener
class AdLoadListener implements AdListener2 {
    final PIPMainActivity activity;

    AdLoadListener(PIPMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStarted(AdInfo adInfo) {
    }

    @Override
    public void onAdFailed(String error) {
        activity.resultHandled = false;
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        activity.resultHandled = true;
        activity.loadAd = adInfo;
    }

    @Override
    public void onAdDismissed(AdInfo adInfo) {
        activity.resultHandled = false;
    }

    @Override
    public void onAdImpression() {

    }
}
