/*
 * Interstitial adapter for the Tcash receiver. When load is called with a plain context, it defers
 * the receiver's load until NoRecoveryActivity supplies an Activity; otherwise it loads at once.
 * The receiver is built on the first load, reused afterwards, and receives show calls directly.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Context;

import core.ads.api.AdReceiver;
import core.ads.api.InterstitialAd;

public class TcashInterstitialAdapter extends BaseAdAdapter implements InterstitialAd {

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
            // Built once; repeated loads reuse the same receiver.
            receiver = TcashReceiverFactory.createInterstitialReceiver(this);
        }

        if (receiver == null) {
            // The failure is reported before any Activity is requested.
            onLoadFailed();
            return;
        }

        if (context instanceof Activity) {
            // An Activity context lets the load start immediately.
            receiver.loadAd(context, placementId, this, AdSettings2.getInstance().getLoadOptions());
        } else {
            // Loading needs an Activity; wait for one to become available.
            NoRecoveryActivity.requestActivity(new NoRecoveryActivity.ActivityCallback() {
                @Override
                public void onActivity(Activity activity) {
                    // This runs later with the supplied Activity and reads the receiver field when
                    // the callback fires.
                    receiver.loadAd(activity, placementId, TcashInterstitialAdapter.this, AdSettings2.getInstance().getLoadOptions());
                }
            });
        }
    }

    @Override
    public String getSdkName() {
        return "tcash_ins";
    }

    @Override
    public boolean isValid() {
        return receiver != null && super.isValid() && receiver.isValid();
    }

    @Override
    public void showAd() {
        if (receiver != null) {
            // A show call made before any receiver exists is ignored.
            receiver.showAd(this);
        }
    }
}
