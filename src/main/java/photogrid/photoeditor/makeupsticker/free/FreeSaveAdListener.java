/*
 * Tracks whether the save ad can be shown, which processBitmap checks before it chooses the
 * delayed save.
 */
package photogrid.photoeditor.makeupsticker.free;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdListener2;

class FreeSaveAdListener implements AdListener2 {

    final FreeCollageActivity activity;

    FreeSaveAdListener(FreeCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(AdInfo ad) {

    }

    @Override
    public void onAdError(String msg) {
        // An error or a closed ad clears readiness, so later saves skip the 1500 ms ad delay until
        // another load sets saveAdReady again.
        activity.saveAdReady = false;
    }

    @Override
    public void onAdLoaded(AdInfo ad) {
        activity.saveAdReady = true;
        activity.saveAd = ad;
    }

    @Override
    public void onAdClosed(AdInfo ad) {
        activity.saveAdReady = false;

    }

    @Override
    public void onAdImpression() {

    }

}
