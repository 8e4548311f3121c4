/*
 * Runnable that SaveResultListener posts 1500 ms after a successful save: it closes the loading
 * dialog, shows the stored reward ad, then opens the share screen with the saved image's URI.
 */
package photogrid.photoeditor.makeupsticker.effect.splash;

import ads.sdk.core.AdRegistry;

class DelayedOpenTask implements Runnable {
    final SaveResultListener owner;

    DelayedOpenTask(SaveResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.dismissLoadingDialog();
        AdRegistry.show(owner.activity.rewardAd);
        owner.activity.openShareScreen(owner.activity.outputUri);
    }
}
