package app.ads.mediation;

import core.ads.api.AdReceiver;
import core.ads.api.RewardedVideoAd;

/**
 * Makes the Unity receivers: each wraps the given adapter's ad and shows and frees it.
 */
public class UnityReceiverFactory {

    public static AdReceiver createInitReceiver(RewardedVideoAd adapter) {
        return new BaseAdAdapter.Receiver("Unity", adapter);
    }

    public static AdReceiver createRewardedReceiver(RewardedVideoAd adapter) {
        return new BaseAdAdapter.Receiver("Unity", adapter);
    }
}
