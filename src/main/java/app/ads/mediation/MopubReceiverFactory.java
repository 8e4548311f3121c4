/*
 * Each method returns a plain BaseAdAdapter.Receiver named Mopub, so all six behave alike apart
 * from the adapter's type. The base receiver posts a card ad through ThreadRunner and gives it a
 * size when the adapter is a BannerAd with one. It then reports the ad when the adapter is a
 * BaseAdAdapter.
 */
package app.ads.mediation;

import core.ads.api.AdReceiver;
import core.ads.api.BannerAd;
import core.ads.api.InterstitialAd;
import core.ads.api.NativeAd;

/**
 * Makes the Mopub receivers: each wraps the given adapter's ad and shows and frees it.
 */
public class MopubReceiverFactory {

    public static AdReceiver createBannerReceiver(BannerAd adapter) {
        return new BaseAdAdapter.Receiver("Mopub", adapter);
    }

    public static AdReceiver createInterstitialReceiver(InterstitialAd adapter) {
        return new BaseAdAdapter.Receiver("Mopub", adapter);
    }

    public static AdReceiver createNativeAdReceiver(NativeAd adapter) {
        return new BaseAdAdapter.Receiver("Mopub", adapter);
    }

    public static AdReceiver createRebannerReceiver(BannerAd adapter) {
        return new BaseAdAdapter.Receiver("Mopub", adapter);
    }

    /**
     * The retry variants build the same receiver as the plain ones.
     */
    public static AdReceiver createRetryInterstitialReceiver(InterstitialAd adapter) {
        return new BaseAdAdapter.Receiver("Mopub", adapter);
    }

    public static AdReceiver createRetryNativeAdReceiver(NativeAd adapter) {
        return new BaseAdAdapter.Receiver("Mopub", adapter);
    }
}
