/*
 * Deferred capture start: when run, it calls startCapture on the activity, unless the activity's
 * busy flag is set at that moment.
 */
package meltavik.best.libcamera.activity;

class PendingStartRunnable implements Runnable {
    final TemplateCameraActivity activity;

    PendingStartRunnable(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(!activity.busy) {
            activity.startCapture();
        }

    }
}
