/*
 * Interstitial adapter for the Hills receiver. It builds the receiver on its first load, reports a
 * failed load when none can be built, and forwards show calls to it.
 */
package app.ads.mediation;

import android.content.Context;

import core.ads.api.AdReceiver;
import core.ads.api.InterstitialAd;

public class HillsInterstitialAdapter extends BaseAdAdapter implements InterstitialAd {

    private AdReceiver receiver;

    @Override
    public void destroy() {
        if (receiver != null) {
            receiver.destroyAd();
        }
        super.destroy();
    }

    @Override
    public void load(Context context, String placementId) {
        super.load(context, placementId);
        if (receiver == null) {
            // Created only once; repeated loads reuse this receiver.
            receiver = HillsReceiverFactory.createInterstitialReceiver(this);
        }

        if (receiver == null) {
            // Failing here means the receiver class could not be reached.
            onLoadFailed();
            return;
        }
        receiver.loadAd(context, placementId, this, AdSettings2.getInstance().getLoadOptions());
    }

    @Override
    public String getSdkName() {
        return "hills_ins";
    }

    @Override
    public boolean isValid() {
        // Stays false until a load has built a receiver.
        return receiver != null && super.isValid() && receiver.isValid();
    }

    @Override
    public void showAd() {
        if (receiver != null) {
            // Unlike the Facebook interstitial, this show is not recorded with AdShowTracker.
            receiver.showAd(this);
        }
    }
}
