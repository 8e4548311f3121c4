/*
 * Ad listener that holds MakeUpActivity.paused true from ad load until the ad closes or fails. It
 * also stores the loaded ad in interstitialAd, which MakeUpDelayedTask later shows.
 */
package photogrid.photoeditor.makeupsticker.activity;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdListener2;

class MakeUpRewardListener implements AdListener2 {

	final MakeUpActivity activity;

	MakeUpRewardListener(MakeUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded(final AdInfo ad) {
		activity.paused = true;
		activity.interstitialAd = ad;
	}

	@Override
	public void onAdImpression() {
	}

	@Override
	public void onAdClosed(AdInfo adInfo) {
		activity.paused = false;
	}

	@Override
	public void onAdClicked(AdInfo adInfo) {

	}

	@Override
	public void onAdFailed(String s) {
		activity.paused = false;
	}
}
