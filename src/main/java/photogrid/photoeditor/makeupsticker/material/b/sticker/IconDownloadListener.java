package photogrid.photoeditor.makeupsticker.material.b.sticker;

import photogrid.photoeditor.makeupsticker.material.download.FileDownloader;

/**
 * FileDownloader.DownloadListener that, on successful icon download,
 * marks iconReady; if zipReady is also true it finalizes the group by
 * clearing the ready flags, persisting the saved config and invoking
 * MakeupDownloadCallback.onReady().
 */
class IconDownloadListener extends FileDownloader.DownloadListener {

    final StickerDownloadTask owner;

    IconDownloadListener(StickerDownloadTask downloadStep) {
        owner = downloadStep;
    }

    /**
     * Whichever of icon and zip reports last completes the sequence. If the zip is not ready yet,
     * this only sets iconReady and DownloadFinishTask finishes later.
     */
    @Override
    public void onSuccess() {
        owner.manager.iconReady = true;
        if (owner.manager.zipReady) {
            // Both flags are reset before onReady so the next download starts from a clean state.
            owner.manager.zipReady = false;
            owner.manager.iconReady = false;
            owner.manager.saveMakeupConfig();
            MakeupStickerManager.MakeupDownloadCallback actionCb = owner.callback;
            if (actionCb != null) {
                actionCb.onReady();
            }
        }
    }
}
