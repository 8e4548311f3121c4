/*
 * Rewarded video adapter that builds a Facebook rewarded receiver on its first load. It records
 * each show with AdShowTracker before the receiver plays the ad.
 */
package app.ads.mediation;

import android.content.Context;

import core.ads.api.AdReceiver;
import core.ads.api.RewardedVideoAd;

public class FacebookRewardedVideoAdapter extends BaseAdAdapter implements RewardedVideoAd {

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
            // Created once; later loads reuse the same receiver.
            receiver = FacebookReceiverFactory.createRewardedReceiver(this);
        }

        if (receiver == null) {
            // A missing receiver class ends the load as failed.
            onLoadFailed();
            return;
        }
        receiver.loadAd(context, placementId, this, AdSettings2.getInstance().getLoadOptions());
    }

    @Override
    public String getSdkName() {
        return "fb_rvideo";
    }

    @Override
    public boolean isValid() {
        // The null check comes first so that the receiver is never called before a load.
        return receiver != null && super.isValid() && receiver.isValid();
    }

    public void showAd() {
        if (receiver != null) {
            // The tracking call runs only when a receiver exists, just before display.
            AdShowTracker.trackShow();
            receiver.showAd(this);
        }
    }
}
