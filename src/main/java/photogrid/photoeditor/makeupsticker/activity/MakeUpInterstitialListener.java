/*
 * Ad listener: a load sets MakeUpActivity.ready and stores the ad in bannerAd, which
 * MakeUpAdCloseListener checks before showing it. A failure clears ready; the other events are
 * ignored.
 */
package photogrid.photoeditor.makeupsticker.activity;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdListener2;

class MakeUpInterstitialListener implements AdListener2 {

	final MakeUpActivity activity;

	MakeUpInterstitialListener(MakeUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded(final AdInfo ad) {
		activity.ready = true;
		activity.bannerAd = ad;
	}

	@Override
	public void onAdImpression() {
	}

	@Override
	public void onAdClosed(AdInfo adInfo) {

	}

	@Override
	public void onAdClicked(AdInfo adInfo) {

	}

	@Override
	public void onAdFailed(String s) {
		activity.ready = false;
	}

}
