/*
 * Banner adapter that builds its Facebook receiver on the first load and then hands loading,
 * validity checks and teardown to it. When no receiver can be built, it reports a failed load.
 */
package app.ads.mediation;

import android.content.Context;
import android.view.ViewGroup;

import core.ads.api.AdReceiver;
import core.ads.api.AdSize;
import core.ads.api.BannerAd;

public class FacebookBannerAdapter extends BaseAdAdapter implements BannerAd {

    private AdReceiver receiver;

    /**
     * Only the size-taking constructor sets this; with the no-argument constructor getAdSize
     * returns null.
     */
    private AdSize adSize;

    public FacebookBannerAdapter() {
    }

    public FacebookBannerAdapter(AdSize adSize) {
        this.adSize = adSize;
    }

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
        // The receiver is built once and reused by later loads on the same adapter.
        if (receiver == null) {
            receiver = FacebookReceiverFactory.createBannerReceiver(this);
        }

        if (receiver == null) {
            // A null factory result means the receiver class could not be reached, so the load
            // fails at once.
            onLoadFailed();
            return;
        }
        receiver.loadAd(context, placementId, this, AdSettings2.getInstance().getLoadOptions());
    }

    @Override
    public AdSize getAdSize() {
        return adSize;
    }

    @Override
    public ViewGroup getContextView() {
        // The loaded ad object is cast to a view group, so an ad of any other type would throw
        // ClassCastException here.
        return getAd() != null ? (ViewGroup) getAd() : null;
    }

    @Override
    public String getSdkName() {
        return "fb_ban";
    }

    @Override
    public boolean isValid() {
        // Testing receiver first keeps the receiver call from running before any load has built
        // it.
        return receiver != null && super.isValid() && receiver.isValid();
    }
}
