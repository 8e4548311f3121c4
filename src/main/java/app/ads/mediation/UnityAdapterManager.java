/*
 * Process-wide holder that initialises the Unity receiver once, using a placement id. It passes
 * itself to the factory as the rewarded video callback, and logs instead of failing when no
 * receiver can be built.
 */
package app.ads.mediation;

import android.content.Context;
import android.text.TextUtils;

import core.ads.api.AdReceiver;
import core.ads.api.RewardedVideoAd;

public class UnityAdapterManager implements RewardedVideoAd {

    private static volatile UnityAdapterManager instance;
    private Context context;

    private AdReceiver adapter;

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock once the
     * instance is published.
     */
    public static UnityAdapterManager getInstance() {
        if (instance == null) {
            synchronized (UnityAdapterManager.class) {
                if (instance == null) {
                    instance = new UnityAdapterManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, final String placementId) {
        // TextUtils.isEmpty is true for both null and an empty id, so nothing is stored or
        // initialised in either case.
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        this.context = context;
        if (adapter == null) {
            // Built once; later init calls reuse it.
            adapter = UnityReceiverFactory.createInitReceiver(this);
        }

        if (adapter == null) {
            logAdapterNotFound();
            return;
        }
        adapter.init(context, placementId, AdSettings2.getInstance().getLoadOptions());
    }

    private void logAdapterNotFound() {
        Logger2.log("not found unityAdapter.jar/-1");
    }

    /**
     * Does nothing.
     */
    public void showAd() {
    }
}
