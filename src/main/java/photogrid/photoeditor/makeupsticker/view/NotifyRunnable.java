package photogrid.photoeditor.makeupsticker.view;

/**
 * Passes the processor's result to its listener; nothing happens when no listener is set.
 */
class NotifyRunnable
        implements Runnable {

    NotifyRunnable(ImageFilterTask task) {
        this.outer = task;
    }

    public void run() {
        if (outer.processor.listener != null) {
            outer.processor.listener.onComplete(outer.processor.result);
        }
    }

    final ImageFilterTask outer;
}
