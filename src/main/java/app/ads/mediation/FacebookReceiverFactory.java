package app.ads.mediation;

import core.ads.api.AdReceiver;
import core.ads.api.BannerAd;
import core.ads.api.InterstitialAd;
import core.ads.api.NativeAd;
import core.ads.api.RewardedVideoAd;

/**
 * Makes the Facebook receivers: each wraps the given adapter's ad and shows and frees it.
 */
public class FacebookReceiverFactory {

    public static AdReceiver createBannerReceiver(BannerAd adapter) {
        return new BaseAdAdapter.Receiver("Facebook", adapter);
    }

    public static AdReceiver createInterstitialReceiver(InterstitialAd adapter) {
        return new BaseAdAdapter.Receiver("Facebook", adapter);
    }

    public static AdReceiver createNativeAdReceiver(NativeAd adapter) {
        return new BaseAdAdapter.Receiver("Facebook", adapter);
    }

    public static AdReceiver createRebannerReceiver(BannerAd adapter) {
        return new BaseAdAdapter.Receiver("Facebook", adapter);
    }

    public static AdReceiver createRewardedReceiver(RewardedVideoAd adapter) {
        return new BaseAdAdapter.Receiver("Facebook", adapter);
    }

    public static AdReceiver createSdkBannerReceiver(NativeAd adapter) {
        return new BaseAdAdapter.Receiver("Facebook", adapter);
    }
}
