package photogrid.photoeditor.makeupsticker.collage.activity;

import ads.sdk.core.AdRegistry;

/** Shows the exit ad and finishes the activity; posted from the dialog's secondary button. */
class DelayedFinishTask implements Runnable {
    DelayedFinishTask(AdExitListener parent) {
        this.parent = parent;
    }

    /**
     * Runs 1500 ms after the secondary button. This gives showFilterBar time to appear before the
     * exit ad and finish.
     */
    @Override
    public void run() {
        parent.activity.addPhotoEditor();
        AdRegistry.show(parent.activity.exitAd);
        parent.activity.finish();
    }

    final AdExitListener parent;
}
