/*
 * Records whether the back ad has loaded; FreeCollageExitListener checks this before it shows the
 * ad on exit.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.util.Log;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdListener2;

class FreeBackAdListener implements AdListener2 {

    final FreeCollageActivity activity;

    FreeBackAdListener(FreeCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(AdInfo ad) {

    }

    @Override
    public void onAdError(String errorMsg) {
        Log.i("adlog", "showBackInAd  onAdError:" + errorMsg);
        // A failure is logged under the adlog tag and clears readiness, so exit goes straight to
        // finish.
        activity.backAdReady = false;
    }

    @Override
    public void onAdLoaded(AdInfo ad) {
        activity.backAdReady = true;
        // The loaded ad is kept for AdRegistry.showAd; click, close and impression events change
        // nothing.
        activity.backAd = ad;
    }

    @Override
    public void onAdClosed(AdInfo ad) {

    }

    @Override
    public void onAdImpression() {

    }
}
