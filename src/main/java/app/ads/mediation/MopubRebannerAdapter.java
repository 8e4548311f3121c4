/*
 * Banner adapter for the MoPub rebanner receiver. It builds the receiver on its first load and,
 * unlike the other banner adapters, asks the receiver to build the view instead of casting the ad
 * object.
 */
package app.ads.mediation;

import android.content.Context;
import android.view.ViewGroup;

import core.ads.api.AdReceiver;
import core.ads.api.AdSize;
import core.ads.api.BannerAd;

public class MopubRebannerAdapter extends BaseAdAdapter implements BannerAd {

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
    public void load(Context context, String placementId) {
        super.load(context, placementId);
        this.context = context;
        if (receiver == null) {
            // Built once from the rebanner factory and reused afterwards.
            receiver = MopubReceiverFactory.createRebannerReceiver(this);
        }

        if (receiver == null) {
            // Without a receiver the load fails at once.
            onLoadFailed();
            return;
        }
        receiver.loadAd(context, placementId, this, AdSettings2.getInstance().getLoadOptions());
    }

    @Override
    public AdSize getAdSize() {
        // No fixed banner size is supplied.
        return null;
    }

    @Override
    public ViewGroup getContextView() {
        if (receiver != null) {
            // Passes a null template, so the receiver must build the banner view without one.
            return receiver.getContextView(getAdRequest().getContext(), null, this);
        }
        return null;
    }

    @Override
    public String getSdkName() {
        return "mop_rban";
    }

    @Override
    public boolean isValid() {
        // All three conditions must hold; the receiver is checked first.
        return receiver != null && super.isValid() && receiver.isValid();
    }
}
