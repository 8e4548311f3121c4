package photogrid.photoeditor.makeupsticker.material.b.sticker;

/**
 * Runnable posted to the main thread after the zip has been extracted.
 * If the icon is ready too, it clears the ready flags, persists the saved
 * makeup config and notifies MakeupDownloadCallback.onReady().
 */
class DownloadFinishTask implements Runnable {

    private final UnzipTask unzipStep;

    DownloadFinishTask(UnzipTask unzipStep) {
        this.unzipStep = unzipStep;
    }

    @Override
    public void run() {
        // zipReady was already set when the download finished, so only iconReady decides whether
        // this runs last. If it is false, IconDownloadListener completes the sequence instead.
        if (unzipStep.listener.owner.manager.iconReady) {
            // Both flags are reset before onReady so the next download starts from a clean state.
            unzipStep.listener.owner.manager.zipReady = false;
            unzipStep.listener.owner.manager.iconReady = false;
            unzipStep.listener.owner.manager.saveMakeupConfig();
            MakeupStickerManager.MakeupDownloadCallback actionCb 
                    = unzipStep.listener.owner.callback;
            if (actionCb != null) {
                actionCb.onReady();
            }
        }
    }
}
