/*
 * Runs after a delay when a save exits: it dismisses the wait dialog, shows the first banner ad,
 * then closes the activity.
 */
package photogrid.photoeditor.makeupsticker.activity;

import ads.sdk.core.AdRegistry;

class FinishAdRunnable implements Runnable {
    final SaveCallback owner;

    FinishAdRunnable(SaveCallback savecallback) {
        owner = savecallback;
    }

    @Override
    public void run() {
        owner.activity.dismissWaitDialog();
        AdRegistry.showAd(owner.activity.adBanner);
        owner.activity.finish();
    }
}
