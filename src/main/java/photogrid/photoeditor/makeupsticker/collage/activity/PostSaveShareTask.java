package photogrid.photoeditor.makeupsticker.collage.activity;

import ads.sdk.core.AdRegistry;

/** Shows the interstitial ad, then opens the share activity after a save. */
class PostSaveShareTask implements Runnable {
    PostSaveShareTask(SaveResultListener parent) {
        this.parent = parent;
    }

    /**
     * SaveResultListener posts this 1500 ms after a save. The share screen opens after the
     * interstitial is shown.
     */
    @Override
    public void run() {
        parent.activity.addPhotoEditor();
        AdRegistry.show(parent.activity.saveAd);
        parent.activity.openShareActivity(parent.activity.shareUri);
    }

    final SaveResultListener parent;
}
