/*
 * Tracks the reward ad used after saving. A load sets ready and stores its AdInfo in rewardAd.
 * Closing the ad or a failed load clears ready, so SaveResultListener takes the ad path only while
 * a loaded ad has not yet been closed.
 */
package photogrid.photoeditor.makeupsticker.effect.splash;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdListener2;

class SaveAdListener implements AdListener2 {
    final SplashActivity activity;

    SaveAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        activity.ready = true;
        activity.rewardAd = adInfo;
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        activity.ready = false;
    }

    @Override
    public void onAdFailedToLoad(String s) {
        activity.ready = false;
    }
}
