package meltavik.best.libcamera.activity;

import meltavik.best.libcamera.view.countdowntimer.CountDownTimerView;

/**
 * Keeps a reference to the activity and declares no methods of its own.
 */
class CountDownTimerListener implements CountDownTimerView.OnCountDownListener {
    final TemplateCameraActivity activity;

    CountDownTimerListener(TemplateCameraActivity templateCameraActivity) {
        this.activity = templateCameraActivity;
    }
}
