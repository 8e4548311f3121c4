/*
 * Banner callbacks for the single-photo selector. A loaded ad makes the activity's ad container
 * visible and adds the ad's view from AdRegistry to it. Close and error events leave the container
 * as it was.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdListener;
import ads.sdk.core.AdRegistry;

class PhotoSelectorAdListener implements AdListener {
    final SinglePhotoSelectorActivity activity;

    PhotoSelectorAdListener(SinglePhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdInfo ad) {
        activity.adContainer.setVisibility(View.VISIBLE);
        View adView = AdRegistry.getView(ad);
        activity.adContainer.addView(adView);
    }

    @Override
    public void onAdClosed(AdInfo ad) {
    }

    @Override
    public void onAdError(String ad) {
    }
}
