/*
 * Interstitial adapter for IronSource that posts receiver creation, loading, showing and
 * destruction as tasks through ThreadRunner instead of running them in the caller's flow. The
 * receiver field is therefore set only once the posted load task runs, and the other methods see
 * null before that.
 */
package app.ads.mediation;

import android.content.Context;

import core.ads.api.AdReceiver;
import core.ads.api.InterstitialAd;
import core.ads.api.ThreadRunner;

public class IronSourceInterstitialAdapter extends BaseAdAdapter implements InterstitialAd {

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
        // The base teardown runs right away, so it can finish before the posted destroyAd task
        // does.
        super.destroy();
    }

    @Override
    public void load(final Context context, final String placementId) {
        super.load(context, placementId);
        // The receiver is created inside the posted task, so isValid and showAd find no receiver
        // until this task has run.
        ThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                if (receiver == null) {
                    receiver = IronSourceReceiverFactory.createInterstitialReceiver(IronSourceInterstitialAdapter.this);
                }
                if (receiver == null) {
                    // The failure is reported from inside the posted task, not from load itself.
                    onLoadFailed();
                    return;
                }
                receiver.loadAd(context, placementId, IronSourceInterstitialAdapter.this, AdSettings2.getInstance().getLoadOptions());
            }
        });
    }

    @Override
    public String getSdkName() {
        return "iron_ins";
    }

    @Override
    public boolean isValid() {
        // Unlike the other adapters, this check skips the base class state and only asks the
        // receiver.
        return receiver != null && receiver.isValid();
    }

    @Override
    public void showAd() {
        if (receiver != null) {
            // Receiver presence is checked before posting; the display itself happens later in the
            // task.
            ThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    receiver.showAd(IronSourceInterstitialAdapter.this);
                }
            });
        }
    }
}
