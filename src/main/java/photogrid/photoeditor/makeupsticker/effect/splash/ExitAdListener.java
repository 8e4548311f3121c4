/*
 * Ad callbacks that track the exit ad. A load sets adReady and keeps its AdInfo in bannerAd. Only
 * a failed load clears adReady; the close, click and impression callbacks change nothing.
 */
package photogrid.photoeditor.makeupsticker.effect.splash;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdListener2;

class ExitAdListener implements AdListener2 {
    final SplashActivity activity;

    ExitAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        activity.adReady = true;
        activity.bannerAd = adInfo;
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
    }

    @Override
    public void onAdFailedToLoad(String s) {
        activity.adReady = false;
    }
}
