package app.ads.mediation;

import core.ads.api.AdReceiver;
import core.ads.api.InterstitialAd;

/**
 * Makes the IronSource receivers: each wraps the given adapter's ad and shows and frees it.
 */
public class IronSourceReceiverFactory {

    public static AdReceiver createInterstitialReceiver(InterstitialAd adapter) {
        return new BaseAdAdapter.Receiver("IronSource", adapter);
    }
}
