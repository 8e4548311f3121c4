/*
 * Banner adapter that uses the Facebook rebanner receiver. It reports no fixed size and exposes
 * the loaded ad object itself as its view.
 */
package app.ads.mediation;

import android.content.Context;
import android.view.ViewGroup;

import core.ads.api.AdReceiver;
import core.ads.api.AdSize;
import core.ads.api.BannerAd;

public class FacebookRebannerAdapter extends BaseAdAdapter implements BannerAd {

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
            // The rebanner receiver is built on the first load and reused afterwards.
            receiver = FacebookReceiverFactory.createRebannerReceiver(this);
        }

        if (receiver == null) {
            // No receiver means the load fails at once.
            onLoadFailed();
            return;
        }
        receiver.loadAd(context, placementId, this, AdSettings2.getInstance().getLoadOptions());
    }

    @Override
    public AdSize getAdSize() {
        // No size is ever supplied here, unlike FacebookBannerAdapter, which can carry one from
        // its constructor.
        return null;
    }

    @Override
    public ViewGroup getContextView() {
        // Returns the ad object cast to a view group, or null while no ad is held.
        return getAd() != null ? (ViewGroup) getAd() : null;
    }

    @Override
    public String getSdkName() {
        return "fb_reban";
    }

    @Override
    public boolean isValid() {
        return receiver != null && super.isValid() && receiver.isValid();
    }
}
