package photogrid.photoeditor.makeupsticker.collage.activity;

import ads.sdk.core.AdRegistry;

/** Shows the exit ad, then finishes after a save (no share step). */
class PostSaveFinishTask implements Runnable {
    PostSaveFinishTask(SaveResultListener parent) {
        this.parent = parent;
    }

    /**
     * Posted 1500 ms after a save when the prompt was already shown. The exit ad is shown and the
     * activity finishes without sharing.
     */
    @Override
    public void run() {
        parent.activity.addPhotoEditor();
        AdRegistry.show(parent.activity.exitAd);
        parent.activity.finish();
    }

    final SaveResultListener parent;
}
