package photogrid.photoeditor.makeupsticker.material.b.sticker;

import photogrid.photoeditor.makeupsticker.application.AsyncExecutorProvider;
import photogrid.photoeditor.makeupsticker.material.download.FileDownloader;

/**
 * FileDownloader.DownloadListener that, on successful download of the zip,
 * marks zipReady and schedules UnzipTask on the shared executor. Progress
 * callbacks are forwarded to MakeupDownloadCallback.onProgress().
 */
class ZipDownloadListener extends FileDownloader.DownloadListener {

    final String zipPath;

    final String unzipDir;

    final StickerDownloadTask owner;

    ZipDownloadListener(StickerDownloadTask owner, String zipPath, String unzipDir) {
        this.owner = owner;
        this.zipPath = zipPath;
        this.unzipDir = unzipDir;
    }

    /**
     * zipReady is set when the download completes, before extraction; unzipping runs on the shared
     * executor.
     */
    @Override
    public void onSuccess() {
        owner.manager.zipReady = true;
        AsyncExecutorProvider.getExecutor().execute(new UnzipTask(this));
    }

    /**
     * Progress is forwarded unchanged; a null callback just drops it.
     */
    @Override
    public void onProgress(int current, int total) {
        MakeupStickerManager.MakeupDownloadCallback actionCb = owner.callback;
        if (actionCb != null) {
            actionCb.onProgress(current, total);
        }
    }
}
