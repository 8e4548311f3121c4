/*
 * Runnable that closes the loading dialog, shows the banner ad stored on the activity through
 * AdRegistry, then finishes the activity.
 */
package photogrid.photoeditor.makeupsticker.effect.splash;

import ads.sdk.core.AdRegistry;

class DelayedExitTask implements Runnable {
    final SplashActivity activity;

    DelayedExitTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        AdRegistry.show(activity.bannerAd);
        activity.finish();
    }
}
