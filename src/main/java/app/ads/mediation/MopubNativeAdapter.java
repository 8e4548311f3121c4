/*
 * Native ad adapter backed by the MoPub native receiver. The receiver is built on the first load
 * and renders the ad into a view group from a template, using the context stored with the ad
 * request.
 */
package app.ads.mediation;

import android.content.Context;
import android.view.ViewGroup;

import core.ads.api.AdReceiver;
import core.ads.api.NativeAd;
import core.ads.api.NativeAdTemplate;

public class MopubNativeAdapter extends BaseAdAdapter implements NativeAd {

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
            // Created once and kept for later loads and for rendering.
            receiver = MopubReceiverFactory.createNativeAdReceiver(this);
        }

        if (receiver == null) {
            // A missing receiver ends the load as failed at once.
            onLoadFailed();
            return;
        }
        receiver.loadAd(context, placementId, this, AdSettings2.getInstance().getLoadOptions());
    }

    @Override
    public ViewGroup getContextView(NativeAdTemplate nativeAdTemplate) {
        // Both a receiver and a template are required; otherwise null is returned.
        if (receiver != null && null != nativeAdTemplate) {
            // The context is taken from the ad request, not from a parameter.
            return receiver.getContextView(getAdRequest().getContext(), nativeAdTemplate, this);
        }
        return null;
    }

    @Override
    public int getNativeAdOptions() {
        // Zero asks for no extra native ad options.
        return 0;
    }

    @Override
    public String getSdkName() {
        return "mop_sdk";
    }

    @Override
    public boolean isValid() {
        return receiver != null && super.isValid() && receiver.isValid();
    }
}
