/*
 * Relays download events for one magazine resource: success hands the unpack step to the shared
 * executor, and progress counts go to the task's listener when it has one.
 */
package photogrid.photoeditor.makeupsticker.mag;

import photogrid.photoeditor.makeupsticker.application.AsyncExecutorProvider;
import photogrid.photoeditor.makeupsticker.material.download.FileDownloader;

class MagDownloadCallback extends FileDownloader.DownloadListener  {

    final MagDownloadTask task;
    final String localPath;

    MagDownloadCallback(MagDownloadTask task, String localPath) {
        this.task = task;
        this.localPath = localPath;
    }

    @Override
    public void onSuccess() {
        // MagDownloadRunnable reads both the task and localPath back from this callback, so this
        // object is the link between the download and the unzip.
        AsyncExecutorProvider.
                getExecutor().execute(new MagDownloadRunnable(this));
    }

    @Override
    public void onProgress(int loaded, int total) {
        MagResourceStore.MagDownloadListener listener = task.listener;
        if (listener != null) {
            listener.onProgress(loaded, total);
        }
    }
}
