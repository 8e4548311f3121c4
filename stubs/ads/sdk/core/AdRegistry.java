// Stand-in for the ad SDK's entry point: loads answer on the main looper with a plain ad, shows report shown and closed.
package ads.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class AdRegistry {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/**
	 * Requests an ad. The answer comes later on the main looper, as from a network: onAdLoaded
	 * with the ad, or onAdFailedToLoad when there is no context or placement.
	 */
	public static void loadAd(final Context context, final String placementId, final AdListener2 listener) {
		if (listener == null) {
			return;
		}
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				if (context == null || TextUtils.isEmpty(placementId)) {
					listener.onAdFailedToLoad("no fill: missing context or placement id");
					return;
				}
				AdInfo adInfo = new AdInfo(context.getApplicationContext() != null ? context.getApplicationContext() : context, placementId, listener);
				listener.onAdRequested(adInfo);
				listener.onAdLoaded(adInfo);
			}
		});
	}

	public static void load(Context context, String placementId, AdListener2 listener) {
		loadAd(context, placementId, listener);
	}

	/**
	 * Shows a loaded ad once: shown and impression at once, closed on the next turn of the main
	 * looper. A released, already shown or missing ad is ignored.
	 */
	public static void showAd(final AdInfo adInfo) {
		if (adInfo == null || adInfo.released || adInfo.shown) {
			return;
		}
		adInfo.shown = true;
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
	 * Frees the ad: its view leaves its parent and it no longer reports to its listener.
	 */
	public static void release(AdInfo adInfo) {
		if (adInfo == null) {
			return;
		}
		if (adInfo.view != null && adInfo.view.getParent() instanceof ViewGroup) {
			((ViewGroup) adInfo.view.getParent()).removeView(adInfo.view);
		}
		adInfo.view = null;
		adInfo.listener = null;
		adInfo.context = null;
		adInfo.released = true;
	}
}
