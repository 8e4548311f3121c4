/*
 * Runs after a save to move on to sharing. It dismisses the ad loading fragment, releases the load
 * ad and opens the share screen with the activity's pendingUri.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import ads.sdk.core.AdRegistry;

class PIPMainActivityLoadRunnable implements Runnable {
    final SaveResultListener activity;

    PIPMainActivityLoadRunnable(SaveResultListener resultListener) {
        activity = resultListener;
    }

    @Override
    public void run() {
        activity.activity.dismissAdFragment();
        AdRegistry.release(activity.activity.loadAd);
        activity.activity.shareImage(activity.activity.pendingUri);
    }
}
