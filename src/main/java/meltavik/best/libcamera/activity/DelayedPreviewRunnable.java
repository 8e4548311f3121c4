/*
 * Runnable posted by AutoFocusRepeatRunnable that reaches through it to the camera activity and
 * calls finishAutoFocus.
 */
package meltavik.best.libcamera.activity;

class DelayedPreviewRunnable implements Runnable {
    final AutoFocusRepeatRunnable activity;

    DelayedPreviewRunnable(AutoFocusRepeatRunnable activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.activity.finishAutoFocus();
    }
}
