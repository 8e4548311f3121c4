/*
 * Runs after a save when the activity should close. It dismisses the ad loading fragment, releases
 * the exit ad and finishes the activity reached through the SaveResultListener.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import ads.sdk.core.AdRegistry;

class PIPMainActivityFinishRunnable implements Runnable {
    final SaveResultListener activity;

    PIPMainActivityFinishRunnable(SaveResultListener resultListener) {
        activity = resultListener;
    }

    @Override
    public void run() {
        activity.activity.dismissAdFragment();
        AdRegistry.release(activity.activity.exitAd);
        activity.activity.finish();
    }
}
