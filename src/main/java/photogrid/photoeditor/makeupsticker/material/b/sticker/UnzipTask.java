package photogrid.photoeditor.makeupsticker.material.b.sticker;

import org.galmerix.lib.zip.ZipUtil;

import photogrid.photoeditor.makeupsticker.application.AsyncExecutorProvider;

/**
 * Runnable that extracts the downloaded sticker zip into the destination
 * folder, sets it as the manager's base path, then posts a DownloadFinishTask
 * to the main thread to complete the download sequence.
 */
class UnzipTask implements Runnable {

    final ZipDownloadListener listener;

    UnzipTask(ZipDownloadListener downloadListener) {
        listener = downloadListener;
    }

    /**
     * Runs on the background executor so extraction stays off the main thread.
     */
    @Override
    public void run() {
        ZipUtil.unzip(listener.zipPath, listener.unzipDir);
        // The base path is set before the finish task is posted, so onReady sees the extracted
        // folder.
        listener.owner.manager.setBasePath(listener.unzipDir);

        AsyncExecutorProvider.MainThreadExecutor.getInstance().execute(
                new DownloadFinishTask(this));
    }
}
