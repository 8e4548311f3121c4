package photogrid.photoeditor.makeupsticker.material.b.sticker;

/**
 * Runnable that reports a failure to start the zip download to the
 * callback on the main thread.
 */
class ZipErrorTask implements Runnable {

    /**
     * Posted to the main thread when the zip path check or starting the zip download throws.
     */
    final StickerDownloadTask owner;

    ZipErrorTask(StickerDownloadTask errorStep) {
        owner = errorStep;
    }

    @Override
    public void run() {
        MakeupStickerManager.MakeupDownloadCallback actionCb = owner.callback;
        if (actionCb != null) {
            actionCb.error();
        }
    }
}
