/*
 * Fills the photo selector's ad container when a banner loads: the container is made visible and
 * the ad view from AdRegistry is added to it. Requests and failures are ignored, so the container
 * keeps whatever visibility it had before.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.view.View;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdRegistry;
import ads.sdk.core.BannerAdListener;

/** Ad listener for the photo selector ad banner. */
class PhotoSelectorAdListener implements BannerAdListener {
    PhotoSelectorAdListener(CollagePhotoSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onAdRequested(AdInfo ad) {
        // no-op
    }

    @Override
    public void onAdFailed(String error) {
        // no-op
    }

    @Override
    public void onAdLoaded(AdInfo ad) {
        selector.adContainer.setVisibility(View.VISIBLE);
        selector.adContainer.addView(AdRegistry.getAdView(ad));
    }

    final CollagePhotoSelector selector;
}
