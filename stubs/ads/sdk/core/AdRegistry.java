// Stand-in for the ad SDK's entry point, a mediation SDK: a load runs through the project's adapter for the network and kind configured for the placement; shows and releases go through that adapter too.
package ads.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.ads.mediation.BaseAdAdapter;
import core.ads.api.InterstitialAd;
import core.ads.api.RewardedVideoAd;

public class AdRegistry {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/**
	 * The mediation configuration, "Network/Kind", that names the adapter a placement loads
	 * through (app.ads.mediation.NetworkKindAdapter): the system property
	 * "ads.mediation.PLACEMENT", else "ads.mediation", else Facebook with the kind that the
	 * placement's name says (BANNER, NATIVE, or else Interstitial). Null when no such adapter
	 * exists.
	 */
	static BaseAdAdapter adapterFor(String placementId) {
		String fallback = placementId.contains("BANNER") ? "Facebook/Banner" : placementId.contains("NATIVE") ? "Facebook/Native" : "Facebook/Interstitial";
		String[] config = System.getProperty("ads.mediation." + placementId, System.getProperty("ads.mediation", fallback)).split("/");
		try {
			return (BaseAdAdapter) Class.forName("app.ads.mediation." + config[0] + config[1] + "Adapter").newInstance();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Requests an ad through the placement's adapter and its network's receiver. The answer comes
	 * later on the main looper, as from a network: onAdLoaded with the ad, or onAdFailedToLoad
	 * when there is no context, placement or adapter, or the network has no fill.
	 */
	public static void loadAd(final Context context, final String placementId, final AdListener2 listener) {
		if (listener == null) {
			return;
		}
		final BaseAdAdapter adapter = context == null || TextUtils.isEmpty(placementId) ? null : adapterFor(placementId);
		if (adapter == null) {
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					listener.onAdFailedToLoad("no fill: missing context, placement id or adapter");
				}
			});
			return;
		}
		final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		adapter.setLoadCallback(new BaseAdAdapter.LoadCallback() {
			@Override
			public void onLoaded(BaseAdAdapter loaded) {
				AdInfo adInfo = new AdInfo(app, placementId, listener, adapter);
				listener.onAdRequested(adInfo);
				listener.onAdLoaded(adInfo);
			}

			@Override
			public void onLoadFailed(BaseAdAdapter failed) {
				listener.onAdFailedToLoad("no fill from " + adapter.getSdkName());
			}
		});
		adapter.load(app, placementId);
	}

	public static void load(Context context, String placementId, AdListener2 listener) {
		loadAd(context, placementId, listener);
	}

	/**
	 * Shows a loaded ad once through its adapter (an interstitial or rewarded one shows itself):
	 * shown and impression at once, closed on the next turn of the main looper. A released,
	 * already shown or missing ad is ignored.
	 */
	public static void showAd(final AdInfo adInfo) {
		if (adInfo == null || adInfo.released || adInfo.shown) {
			return;
		}
		adInfo.shown = true;
		if (adInfo.adapter instanceof InterstitialAd) {
			((InterstitialAd) adInfo.adapter).showAd();
		} else if (adInfo.adapter instanceof RewardedVideoAd) {
			((RewardedVideoAd) adInfo.adapter).showAd();
		}
		final AdListener2 listener = adInfo.listener;
		if (listener == null) {
			return;
		}
		listener.onAdShown(adInfo);
		listener.onAdImpression();
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				listener.onAdClosed(adInfo);
			}
		});
	}

	public static void show(AdInfo adInfo) {
		showAd(adInfo);
	}

	/**
	 * The ad's view, showing its title; the first call reports an impression. Null once released.
	 */
	public static View getAdView(AdInfo adInfo) {
		if (adInfo == null || adInfo.released) {
			return null;
		}
		boolean first = adInfo.view == null;
		View view = adInfo.getView();
		if (first && adInfo.listener != null) {
			adInfo.listener.onAdImpression();
		}
		return view;
	}

	public static View getView(AdInfo adInfo) {
		return getAdView(adInfo);
	}

	/**
	 * Frees the ad through its adapter, whose receiver destroys it: its view leaves its parent and
	 * it no longer reports to its listener.
	 */
	public static void release(AdInfo adInfo) {
		if (adInfo == null) {
			return;
		}
		adInfo.adapter.destroy();
		if (adInfo.view != null && adInfo.view.getParent() instanceof ViewGroup) {
			((ViewGroup) adInfo.view.getParent()).removeView(adInfo.view);
		}
		adInfo.view = null;
		adInfo.listener = null;
		adInfo.context = null;
		adInfo.released = true;
	}
}
