package org.galmerix.view;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import org.galmerix.libnativemanager.BMNativeAdManagerInterface;
import org.galmerix.libnativemanager.NativeAdLoadListener;

/**
 * Holds a native ad view for one place in the app. loadAd asks for an ad; it is shown when it
 * arrives, and the listener hears of a failure when none has arrived within the wait time. With
 * looping on, the ad view asks for a new ad after each one is shown.
 */
public class BMNativeAdLayout extends FrameLayout {

	/**
	 * How long loadAd waits for an ad before it reports a failure.
	 */
	private static final long LOAD_TIMEOUT_MS = 10000;

	public interface NativeLayoutListener {
		void onAdFailed();

		void onAdError(String error);
	}

	private BMNativeAdManagerInterface.ADState adState = BMNativeAdManagerInterface.ADState.HOMETOP;
	private boolean isLoop = false;
	private NativeLayoutListener layoutListener;
	private BMFacebookNativeAdView adView;
	private final Handler handler = new Handler();

	public BMNativeAdLayout(Context context) {
		super(context);
	}

	public void setAdState(BMNativeAdManagerInterface.ADState state) {
		this.adState = state;
	}

	public void setIsLoop(boolean loop) {
		this.isLoop = loop;
		if (adView != null) {
			adView.setIsCanReload(loop);
		}
	}

	public void setNativeLayoutListener(NativeLayoutListener listener) {
		this.layoutListener = listener;
	}

	public void loadAd() {
		try {
			if (adView == null) {
				adView = new BMFacebookNativeAdView(getContext());
				adView.adState = adState;
				adView.setIsCanReload(isLoop);
				adView.setNativeAdLoadSuccessListener(new NativeAdLoadListener() {
					@Override
					public void onSuccess() {
						showAd();
					}

					@Override
					public void onAdClicked(String viewName) {
					}
				});
				adView.hideAd();
				addView(adView);
			}
			adView.loadAd();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (adView != null && !adView.getIsSuccess() && layoutListener != null) {
						layoutListener.onAdFailed();
					}
				}
			}, LOAD_TIMEOUT_MS);
		} catch (Exception e) {
			if (layoutListener != null) {
				layoutListener.onAdError(e.toString());
			}
		}
	}

	/**
	 * The manager of the ad view that loadAd made (null before the first loadAd): it tells
	 * whether an ad has arrived.
	 */
	public BMNativeAdManagerInterface getAdManager() {
		return adView;
	}

	public void showAd() {
		if (adView != null) {
			adView.showAd();
		}
	}
}
