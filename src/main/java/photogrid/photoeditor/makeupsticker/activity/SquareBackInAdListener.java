/*
 * Back-in ad callbacks for the square editor. A loaded ad is stored in adBanner and sets
 * stickerMode; an error logs and clears stickerMode; the other events do nothing.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.util.Log;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdListener2;

class SquareBackInAdListener implements AdListener2 {
    final SquareActivity activity;

    SquareBackInAdListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdInfo backin) {
        // SquareExitCallback releases adBanner only while stickerMode is true.
        activity.stickerMode = true;
        activity.adBanner = backin;
    }

    @Override
    public void onAdClosed(AdInfo backin) {

    }

    @Override
    public void onAdError(String backin) {
        Log.i("jonad", "showBackInAd  onAdError:" + backin);
        activity.stickerMode = false;
    }

    @Override
    public void onAdClicked(AdInfo backin) {

    }

    @Override
    public void onAdImpression() {

    }
}
