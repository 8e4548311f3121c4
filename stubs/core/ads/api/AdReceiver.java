// Stand-in for the ad mediation API's receiver: the part of an ad network that loads, shows and frees one adapter's ad.
package core.ads.api;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

public abstract class AdReceiver {

	/**
	 * Sets the network up for a placement before any load.
	 */
	public abstract void init(Context context, String placementId, Bundle loadOptions);

	/**
	 * Loads an ad for the adapter, which hears of the result.
	 */
	public abstract void loadAd(Context context, String placementId, Object adapter, Bundle loadOptions);

	public abstract boolean isValid();

	public abstract void showAd(InterstitialAd ad);

	public abstract void showAd(RewardedVideoAd ad);

	/**
	 * The loaded ad's view, laid out by the template when one is given.
	 */
	public abstract ViewGroup getContextView(Context context, NativeAdTemplate template, Object adapter);

	public abstract void destroyAd();
}
