/*
 * Interstitial adapter for the MoPub retry receiver. When load is called with a plain context, it
 * waits for NoRecoveryActivity to supply an Activity before the receiver loads; otherwise it loads
 * at once. The receiver is built on the first load, reused afterwards, and receives show calls
 * directly.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Context;

import core.ads.api.AdReceiver;
import core.ads.api.InterstitialAd;

public class MopubRetryInterstitialAdapter extends BaseAdAdapter implements InterstitialAd {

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
            // The retry variant of the MoPub interstitial receiver is built once.
            receiver = MopubReceiverFactory.createRetryInterstitialReceiver(this);
        }

        if (receiver == null) {
            // The load is reported as failed before any Activity is requested.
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
                    // This runs later with the supplied Activity, reading the receiver field when
                    // the callback fires.
                    receiver.loadAd(activity, placementId, MopubRetryInterstitialAdapter.this, AdSettings2.getInstance().getLoadOptions());
                }
            });
        }
    }

    @Override
    public String getSdkName() {
        return "mop_rins";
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
