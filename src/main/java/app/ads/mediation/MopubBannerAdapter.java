/*
 * Banner adapter backed by the MoPub banner receiver. It builds the receiver on its first load,
 * reports no fixed size, and exposes the loaded ad object as its view.
 */
package app.ads.mediation;

import android.content.Context;
import android.view.ViewGroup;

import core.ads.api.AdReceiver;
import core.ads.api.AdSize;
import core.ads.api.BannerAd;

public class MopubBannerAdapter extends BaseAdAdapter implements BannerAd {
    private AdReceiver receiver;
    private Context context;

    @Override
    public void destroy() {
        if (receiver != null){
            receiver.destroyAd();
        }
        super.destroy();
    }

    @Override
    public void load(Context context, String placementId) {
        super.load(context,placementId);
        this.context = context;
        if(receiver == null) {
            // Built once and reused by later loads.
            receiver = MopubReceiverFactory.createBannerReceiver(this);
        }

        if(receiver == null){
            // A null receiver ends the load as failed right away.
            onLoadFailed();
            return;
        }
        receiver.loadAd(context, placementId,this, AdSettings2.getInstance().getLoadOptions());
    }

    @Override
    public AdSize getAdSize() {
        // No banner size is supplied.
        return null;
    }

    @Override
    public ViewGroup getContextView() {
        // Yields null while no ad is held; otherwise the ad object must be a view group or the
        // cast throws.
        return (getAd()) == null ? null : (ViewGroup) getAd();
    }

    @Override
    public String getSdkName() {
        return "mop_ban";
    }

    @Override
    public boolean isValid() {
        // A receiver must exist, the base state must be valid, and the receiver must report a
        // valid ad.
        return receiver != null && super.isValid() && receiver.isValid();
    }
}
