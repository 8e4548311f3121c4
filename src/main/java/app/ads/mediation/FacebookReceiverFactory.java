/*
 * Every factory method wraps the adapter it is given in the same Receiver; only the adapter's
 * declared type differs. The base class's delivered uses the adapter's type to size a banner and
 * to hand the ad to a BaseAdAdapter. This receiver starts an Audience Network native load instead
 * of posting a plain card. It turns the loaded title and body into the card text.
 */
package app.ads.mediation;

import android.content.Context;
import android.os.Bundle;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import core.ads.api.AdReceiver;
import core.ads.api.BannerAd;
import core.ads.api.InterstitialAd;
import core.ads.api.NativeAd;
import core.ads.api.RewardedVideoAd;

/**
 * Makes the Facebook receivers: each loads its ad from Audience Network (com.facebook.ads) for the
 * given adapter, and shows and frees it.
 */
public class FacebookReceiverFactory {

    /**
     * Loads an Audience Network native ad; its title and body make the card the adapter gets. An
     * error reaches the adapter as a failed load.
     */
    static class Receiver extends BaseAdAdapter.Receiver {
        /**
         * The ad of the latest load; a new loadAd replaces it, so callbacks from an earlier ad
         * fail the identity checks below.
         */
        private com.facebook.ads.NativeAd nativeAd;

        Receiver(Object adapter) {
            super("Facebook", adapter);
        }

        @Override
        public void loadAd(final Context context, String placementId, Object requester, Bundle loadOptions) {
            nativeAd = new com.facebook.ads.NativeAd(context, placementId);
            nativeAd.setAdListener(new NativeAdListener() {
                public void onAdLoaded(Ad ad) {
                    // Callbacks from an ad that is no longer the current one are ignored.
                    if (ad == nativeAd) {
                        delivered(context, nativeAd.getAdTitle() + ": " + nativeAd.getAdBody());
                    }
                }

                public void onError(Ad ad, AdError adError) {
                    // Only a BaseAdAdapter hears of the failure; any other adapter gets no call.
                    if (ad == nativeAd && adapter instanceof BaseAdAdapter) {
                        ((BaseAdAdapter) adapter).onLoadFailed();
                    }
                }

                public void onAdClicked(Ad ad) {
                }

                public void onLoggingImpression(Ad ad) {
                }

                public void onMediaDownloaded(Ad ad) {
                }
            });
            // MediaCacheFlag.ALL asks for the ad's media to be cached along with the load.
            nativeAd.loadAd(com.facebook.ads.NativeAd.MediaCacheFlag.ALL);
        }

        @Override
        public void destroyAd() {
            // The native ad is freed before the base class detaches the card; the null check makes
            // a second call skip this step.
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
            super.destroyAd();
        }
    }

    public static AdReceiver createBannerReceiver(BannerAd adapter) {
        return new Receiver(adapter);
    }

    public static AdReceiver createInterstitialReceiver(InterstitialAd adapter) {
        return new Receiver(adapter);
    }

    public static AdReceiver createNativeAdReceiver(NativeAd adapter) {
        return new Receiver(adapter);
    }

    public static AdReceiver createRebannerReceiver(BannerAd adapter) {
        return new Receiver(adapter);
    }

    public static AdReceiver createRewardedReceiver(RewardedVideoAd adapter) {
        return new Receiver(adapter);
    }

    public static AdReceiver createSdkBannerReceiver(NativeAd adapter) {
        return new Receiver(adapter);
    }
}
