/*
 * Unpacks a finished archive into the owner's material directory on a worker thread, then posts
 * MagPrepareFinishRunnable to the main thread to report completion.
 */
package photogrid.photoeditor.makeupsticker.mag;

import org.galmerix.lib.zip.ZipUtil;
import photogrid.photoeditor.makeupsticker.application.AsyncExecutorProvider;

class MagDownloadRunnable implements Runnable {

    final MagDownloadCallback callback;

    MagDownloadRunnable(MagDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        // unpack the downloaded archive into the material directory
        ZipUtil.unzip(callback.localPath, callback.task.owner.materialDir);

        // Runs the owner's deleteSubDirs on the same material directory straight after unzipping,
        // before completion is posted.
        callback.task.owner.deleteSubDirs(callback.task.owner.materialDir);

        AsyncExecutorProvider.MainThreadExecutor.getInstance().
                execute(new MagPrepareFinishRunnable(this));
    }
}
