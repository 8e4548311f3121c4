package app.ads.mediation;

import core.ads.api.AdReceiver;
import core.ads.api.InterstitialAd;
import core.ads.api.RewardedVideoAd;

/**
 * Makes the Tcash receivers: each wraps the given adapter's ad and shows and frees it.
 */
public class TcashReceiverFactory {

    public static AdReceiver createInterstitialReceiver(InterstitialAd adapter) {
        return new BaseAdAdapter.Receiver("Tcash", adapter);
    }

    public static AdReceiver createRewardedReceiver(RewardedVideoAd adapter) {
        return new BaseAdAdapter.Receiver("Tcash", adapter);
    }
}
