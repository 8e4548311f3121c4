/*
 * Rewarded video adapter for the Unity receiver. It builds the receiver on its first load, reports
 * a failed load when none can be built, and forwards show calls to it.
 */
package app.ads.mediation;

import android.content.Context;

import core.ads.api.AdReceiver;
import core.ads.api.RewardedVideoAd;

public class UnityRewardedVideoAdapter extends BaseAdAdapter implements RewardedVideoAd {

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
            // Created once from the rewarded factory and reused by later loads.
            receiver = UnityReceiverFactory.createRewardedReceiver(this);
        }

        if (receiver == null) {
            // A missing receiver class ends the load as failed at once.
            onLoadFailed();
            return;
        }

        receiver.loadAd(context, placementId, this, AdSettings2.getInstance().getLoadOptions());
    }

    @Override
    public String getSdkName() {
        return "unity_rvideo";
    }

    @Override
    public boolean isValid() {
        // The receiver is checked first, so this is false before any load.
        return receiver != null && super.isValid() && receiver.isValid();
    }

    public void showAd() {
        if (receiver != null) {
            // A show call made before any receiver exists does nothing.
            receiver.showAd(this);
        }
    }
}
