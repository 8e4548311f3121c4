// Stand-in for the ad SDK's listener: every callback name its callers use, each a default, so any implementor's @Override matches.
package ads.sdk.core;

/**
 * The SDK calls onAdRequested, onAdLoaded or onAdFailedToLoad, onAdShown, onAdImpression,
 * onAdClicked and onAdClosed. The other names are older spellings that the defaults hand on to.
 */
public interface AdListener2 {

	default void onAdRequested(AdInfo adInfo) {
	}

	default void onAdLoaded(AdInfo adInfo) {
	}

	default void onAdFailedToLoad(String error) {
		onAdFailed(error);
	}

	default void onAdFailed(String error) {
		onAdError(error);
	}

	default void onAdError(String error) {
	}

	default void onAdShown(AdInfo adInfo) {
		onAdStarted(adInfo);
	}

	default void onAdStarted(AdInfo adInfo) {
	}

	default void onAdImpression() {
	}

	default void onAdClicked(AdInfo adInfo) {
	}

	default void onAdClosed(AdInfo adInfo) {
		onAdDismissed(adInfo);
	}

	default void onAdDismissed(AdInfo adInfo) {
	}
}
