/*
 * Implements the native ad contract using the Facebook SDK banner receiver. The receiver is built
 * on the first load and renders the ad into a view group from a template, with the context held by
 * the ad request.
 */
package app.ads.mediation;

import android.content.Context;
import android.view.ViewGroup;

import core.ads.api.AdReceiver;
import core.ads.api.NativeAd;
import core.ads.api.NativeAdTemplate;

public class FacebookSdkBannerAdapter extends BaseAdAdapter implements NativeAd {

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
            // Built once from the SDK banner factory and reused by later loads.
            receiver = FacebookReceiverFactory.createSdkBannerReceiver(this);
        }

        if (receiver == null) {
            // Without a receiver the load is reported as failed at once.
            onLoadFailed();
            return;
        }
        receiver.loadAd(context, placementId, this, AdSettings2.getInstance().getLoadOptions());
    }

    @Override
    public ViewGroup getContextView(NativeAdTemplate nativeAdTemplate) {
        // Both a receiver and a template are needed; otherwise null is returned.
        if (receiver != null && null != nativeAdTemplate) {
            // The context comes from the stored ad request rather than from a parameter.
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
        return "fb_sdban";
    }

    @Override
    public boolean isValid() {
        return receiver != null && super.isValid() && receiver.isValid();
    }
}
