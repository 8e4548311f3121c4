/*
 * Interstitial adapter for Vungle that posts receiver creation, loading, showing and destruction
 * as tasks through ThreadRunner. The receiver field is therefore filled only once the posted load
 * task runs, and until then validity is false and show does nothing.
 */
package app.ads.mediation;

import android.content.Context;

import core.ads.api.AdReceiver;
import core.ads.api.InterstitialAd;
import core.ads.api.ThreadRunner;

public class VungleInterstitialAdapter extends BaseAdAdapter implements InterstitialAd {

    private AdReceiver receiver;

    @Override
    public void destroy() {
        if (receiver != null) {
            ThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    receiver.destroyAd();
                }
            });
        }
        // The base teardown runs right away, so it may complete before the posted destroyAd task
        // runs.
        super.destroy();
    }

    @Override
    public void load(final Context context, final String placementId) {
        super.load(context, placementId);
        // The receiver is created inside the posted task, not during the load call itself.
        ThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                if (receiver == null) {
                    receiver = VungleReceiverFactory.createInterstitialReceiver(VungleInterstitialAdapter.this);
                }
                if (receiver == null) {
                    // The failure is reported from within the posted task.
                    onLoadFailed();
                    return;
                }
                receiver.loadAd(context, placementId, VungleInterstitialAdapter.this, AdSettings2.getInstance().getLoadOptions());
            }
        });
    }

    @Override
    public String getSdkName() {
        return "vungle_ins";
    }

    @Override
    public boolean isValid() {
        // Unlike the IronSource adapter, this check also requires the base class state to be
        // valid.
        return receiver != null && super.isValid() && receiver.isValid();
    }

    @Override
    public void showAd() {
        if (receiver != null) {
            // Receiver presence is checked before posting; the display happens later, inside the
            // task.
            ThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    receiver.showAd(VungleInterstitialAdapter.this);
                }
            });
        }
    }
}
