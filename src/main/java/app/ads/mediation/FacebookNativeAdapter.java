/*
 * Native ad adapter backed by a Facebook receiver that is built on the first load. The receiver
 * renders the ad into a view group from a template, using the context stored with the current ad
 * request.
 */
package app.ads.mediation;

import android.content.Context;
import android.view.ViewGroup;

import core.ads.api.AdReceiver;
import core.ads.api.NativeAd;
import core.ads.api.NativeAdTemplate;

public class FacebookNativeAdapter extends BaseAdAdapter implements NativeAd {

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
            // Created once and kept for later loads and for rendering.
            receiver = FacebookReceiverFactory.createNativeAdReceiver(this);
        }

        if (receiver == null) {
            // Without a receiver the load ends as failed right away.
            onLoadFailed();
            return;
        }
        receiver.loadAd(context, placementId, this, AdSettings2.getInstance().getLoadOptions());
    }

    @Override
    public ViewGroup getContextView(NativeAdTemplate nativeAdTemplate) {
        // Both a receiver and a template are required; otherwise no view is produced.
        if (receiver != null && null != nativeAdTemplate) {
            // The rendering context comes from the ad request, not from a parameter.
            return receiver.getContextView(getAdRequest().getContext(), nativeAdTemplate, this);
        }
        return null;
    }

    @Override
    public int getNativeAdOptions() {
        // Zero means no extra native ad options are requested.
        return 0;
    }

    @Override
    public String getSdkName() {
        return "fb_sdk";
    }

    @Override
    public boolean isValid() {
        return receiver != null && super.isValid() && receiver.isValid();
    }
}
