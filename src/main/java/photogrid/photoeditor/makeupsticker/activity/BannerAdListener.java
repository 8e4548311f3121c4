/*
 * Ties the visibility of the square editor's ad strip to banner events: it becomes visible and the
 * ad is shown on load, it is hidden on error or close, and it is left unchanged on click or
 * impression.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdListener2;
import ads.sdk.core.AdRegistry;

/**
 * Square editor banner: shown in the ad strip once loaded, the strip hidden when none comes.
 */
class BannerAdListener implements AdListener2 {
	final SquareActivity activity;

	BannerAdListener(SquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded(AdInfo ad) {
		// Only the visibility change is skipped when adLayout is null; the ad still goes to
		// AdRegistry.showAd.
		if (activity.adLayout != null) {
			activity.adLayout.setVisibility(View.VISIBLE);
		}
		AdRegistry.showAd(ad);
	}

	@Override
	public void onAdError(String error) {
		// GONE rather than INVISIBLE, so the empty strip takes no layout space.
		if (activity.adLayout != null) {
			activity.adLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAdClosed(AdInfo ad) {
		if (activity.adLayout != null) {
			activity.adLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAdClicked(AdInfo ad) {
	}

	@Override
	public void onAdImpression() {
	}
}
