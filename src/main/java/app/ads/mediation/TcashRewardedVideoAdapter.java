/*
 * Rewarded video adapter for the Tcash receiver. It builds the receiver on its first load, reports
 * a failed load when none can be built, and forwards show calls to it without tracking them.
 */
package app.ads.mediation;

import android.content.Context;

import core.ads.api.AdReceiver;
import core.ads.api.RewardedVideoAd;

public class TcashRewardedVideoAdapter extends BaseAdAdapter implements RewardedVideoAd {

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
            // Created once; later loads reuse it.
            receiver = TcashReceiverFactory.createRewardedReceiver(this);
        }

        if (receiver == null) {
            // A null receiver means the rewarded receiver class could not be reached.
            onLoadFailed();
            return;
        }
        receiver.loadAd(context, placementId, this, AdSettings2.getInstance().getLoadOptions());
    }

    @Override
    public String getSdkName() {
        return "tcash_video";
    }

    @Override
    public boolean isValid() {
        // Stays false until a load has built a receiver.
        return receiver != null && super.isValid() && receiver.isValid();
    }

    public void showAd() {
        if (receiver != null) {
            // Ignored when no receiver exists.
            receiver.showAd(this);
        }
    }
}
