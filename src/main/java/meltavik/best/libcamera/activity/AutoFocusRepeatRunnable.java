/*
 * While the camera activity's autoFocusStopped flag is false, re-posts its autoFocusRunnable after
 * 2000 ms, starts auto focus, and calls finishAutoFocus through DelayedPreviewRunnable 1000 ms
 * later.
 */
package meltavik.best.libcamera.activity;

class AutoFocusRepeatRunnable implements Runnable {
    final TemplateCameraActivity activity;

    AutoFocusRepeatRunnable(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.autoFocusStopped) {
            this.activity.focusHandler.postDelayed(this.activity.autoFocusRunnable, 2000);
            this.activity.startAutoFocus();
            this.activity.focusHandler.postDelayed(new DelayedPreviewRunnable(this), 1000);
        }
    }
}
