/*
 * Native ad adapter for the MoPub retry native receiver. The receiver is built on the first load
 * and renders the ad into a view group from a template, using the ad request's context.
 */
package app.ads.mediation;

import android.content.Context;
import android.view.ViewGroup;

import core.ads.api.AdReceiver;
import core.ads.api.NativeAd;
import core.ads.api.NativeAdTemplate;

public class MopubRetryNativeAdapter extends BaseAdAdapter implements NativeAd {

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
            // Created once from the retry native factory and reused by later loads.
            receiver = MopubReceiverFactory.createRetryNativeAdReceiver(this);
        }

        if (receiver == null) {
            // A missing receiver ends the load as failed immediately.
            onLoadFailed();
            return;
        }
        receiver.loadAd(context, placementId, this, AdSettings2.getInstance().getLoadOptions());
    }

    @Override
    public ViewGroup getContextView(NativeAdTemplate nativeAdTemplate) {
        // Both a receiver and a template are needed; otherwise null is returned.
        if (receiver != null && null != nativeAdTemplate) {
            // The rendering context comes from the stored ad request.
            return receiver.getContextView(getAdRequest().getContext(), nativeAdTemplate, this);
        }
        return null;
    }

    @Override
    public int getNativeAdOptions() {
        // Zero requests no extra native ad options.
        return 0;
    }

    @Override
    public String getSdkName() {
        return "mop_rsdk";
    }

    @Override
    public boolean isValid() {
        return receiver != null && super.isValid() && receiver.isValid();
    }
}
