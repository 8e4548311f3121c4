/*
 * Tracks on the owning ThemeActivity whether an ad is loaded and ready to show; impression, click
 * and close events are ignored.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.util.Log;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdLoadListener;

class BackInterstitialAdListener implements AdLoadListener {
    final ThemeActivity activity;
    BackInterstitialAdListener(ThemeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdClicked(AdInfo adInfo) {

    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        // ThemeBackAdListener.onConfirm reads both fields and shows this AdInfo only while
        // shareEnabled is true.
        activity.shareEnabled = true;
        activity.shareCallback = adInfo;
    }

    @Override
    public void onAdError(String reason) {
        Log.i("alexad", "showBackInAd  onAdError:" + reason);
        activity.shareEnabled = false;
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {

    }
}
