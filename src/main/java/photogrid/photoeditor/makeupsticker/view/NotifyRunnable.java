/*
 * When run, passes the outer task's processor result bitmap to its callback, if a callback is
 * registered.
 */
package photogrid.photoeditor.makeupsticker.view;

class NotifyRunnable
        implements Runnable {

    NotifyRunnable(ImageFilterTask task) {
        this.outer = task;
    }

    public void run() {
        if (outer.processor.callback != null) {
            outer.processor.callback.onBitmapReady(outer.processor.resultBitmap);
        }
    }

    final ImageFilterTask outer;
}
