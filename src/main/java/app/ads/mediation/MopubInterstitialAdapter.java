/*
 * Interstitial adapter for MoPub. When load is called with a plain context, it defers the
 * receiver's load until NoRecoveryActivity supplies an Activity, and it then loads with that
 * Activity. Otherwise it loads at once. The receiver is built on the first load and reused, and
 * show calls go straight to it.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Context;

import core.ads.api.AdReceiver;
import core.ads.api.InterstitialAd;

public class MopubInterstitialAdapter extends BaseAdAdapter implements InterstitialAd {

    private AdReceiver receiver;

    @Override
    public void destroy() {
        if (receiver != null) {
            receiver.destroyAd();
        }
        super.destroy();
    }

    @Override
    public void load(final Context context, final String placementId) {
        super.load(context, placementId);
        if (receiver == null) {
            // Built once; later loads reuse this receiver.
            receiver = MopubReceiverFactory.createInterstitialReceiver(this);
        }

        if (receiver == null) {
            // The load fails here before any Activity is requested.
            onLoadFailed();
            return;
        }

        if (context instanceof Activity) {
            // An Activity context is used directly.
            receiver.loadAd(context, placementId, this, AdSettings2.getInstance().getLoadOptions());
        } else {
            // Loading needs an Activity; wait for one to become available.
            NoRecoveryActivity.requestActivity(new NoRecoveryActivity.ActivityCallback() {
                @Override
                public void onActivity(Activity activity) {
                    // This runs later, reading the receiver field at callback time and loading
                    // with the supplied Activity instead of the original context.
                    receiver.loadAd(activity, placementId, MopubInterstitialAdapter.this, AdSettings2.getInstance().getLoadOptions());
                }
            });
        }
    }

    @Override
    public String getSdkName() {
        return "mop_ins";
    }

    @Override
    public boolean isValid() {
        return receiver != null && super.isValid() && receiver.isValid();
    }

    @Override
    public void showAd() {
        if (receiver != null) {
            // A show call made before any receiver exists does nothing.
            receiver.showAd(this);
        }
    }
}
