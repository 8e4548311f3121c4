/*
 * Tracks ad readiness on the activity. A loaded ad sets initialized to true and keeps its AdInfo
 * in adCallback, while a failure or close sets initialized to false. adCallback is left unchanged
 * on failure or close. Shown and impression events are ignored.
 */
package photogrid.photoeditor.makeupsticker.mag;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdListener2;

class ThemeAdListener implements AdListener2 {

    final ThemeActivity activity;

    ThemeAdListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown(AdInfo adInfo) {

    }

    @Override
    public void onAdFailed(String s) {
        activity.initialized = false;
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        activity.initialized = true;
        activity.adCallback = adInfo;
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        activity.initialized = false;
    }

    @Override
    public void onAdImpression() {

    }
}
