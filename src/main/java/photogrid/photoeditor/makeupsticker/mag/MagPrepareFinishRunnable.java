/*
 * Runs on the main thread after unpacking. It calls the owning store's onReady first, then the
 * listener's onSuccess if a listener was given.
 */
package photogrid.photoeditor.makeupsticker.mag;

class MagPrepareFinishRunnable implements Runnable {

    final MagDownloadRunnable task;

    MagPrepareFinishRunnable(MagDownloadRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {

        // The store and listener are reached through the runnable, then its callback, then its
        // task.
        task.callback.task.owner.onReady();

        MagResourceStore.MagDownloadListener listener = task.callback.task.listener;
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
