/*
 * Runs after a delay when a save keeps the activity open: it dismisses the wait dialog, shows the
 * second banner ad, then shares pendingUri.
 */
package photogrid.photoeditor.makeupsticker.activity;

import ads.sdk.core.AdRegistry;

class SaveAdRunnable implements Runnable {
    final SaveCallback owner;

    SaveAdRunnable(SaveCallback savecallback) {
        owner = savecallback;
    }

    @Override
    public void run() {
        owner.activity.dismissWaitDialog();
        AdRegistry.showAd(owner.activity.adBanner2);
        owner.activity.openShare(owner.activity.pendingUri);
    }
}
