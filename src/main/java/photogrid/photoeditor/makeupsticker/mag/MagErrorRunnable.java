/*
 * Delivers a failed download start to the task's listener on the main thread; with a null listener
 * it does nothing.
 */
package photogrid.photoeditor.makeupsticker.mag;

class MagErrorRunnable implements Runnable {

    final MagDownloadTask task;

    MagErrorRunnable(MagDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        MagResourceStore.MagDownloadListener listener = task.listener;
        if (listener != null) {
            listener.error();
        }
    }
}
