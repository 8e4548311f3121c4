/*
 * Interstitial adapter that builds a Facebook receiver on its first load and reports a failed load
 * when it cannot. When showing, it records the show with AdShowTracker before handing display to
 * the receiver.
 */
package app.ads.mediation;

import android.content.Context;

import core.ads.api.AdReceiver;
import core.ads.api.InterstitialAd;

public class FacebookInterstitialAdapter extends BaseAdAdapter implements InterstitialAd {

    private AdReceiver receiver;

    private Context context;

    @Override
    public void destroy() {
        if (receiver != null) {
            receiver.destroyAd();
        }
        super.destroy();
    }

    @Override
    public void load(Context context, final String placementId) {
        super.load(context, placementId);
        this.context = context;
        if (receiver == null) {
            // Built only once; later loads reuse the same receiver.
            receiver = FacebookReceiverFactory.createInterstitialReceiver(this);
        }

        if (receiver == null) {
            onLoadFailed();
            return;
        }
        receiver.loadAd(context, placementId, this, AdSettings2.getInstance().getLoadOptions());
    }

    @Override
    public String getSdkName() {
        return "fb_ins";
    }

    @Override
    public boolean isValid() {
        // Stays false until a load has built a receiver, and afterwards depends on both the base
        // state and the receiver.
        return receiver != null && super.isValid() && receiver.isValid();
    }

    @Override
    public void showAd() {
        if (receiver != null) {
            // The show is tracked just before the receiver displays it. Nothing is tracked or
            // shown when no receiver exists.
            AdShowTracker.trackShow();
            receiver.showAd(this);
        }
    }
}
