/*
 * Holds a reference to the camera activity for the countdown view's finish callback. The class
 * body declares no methods of its own.
 */
package meltavik.best.libcamera.activity;

import photogrid.photoeditor.makeupsticker.countdowntimer.view.CountDownTimerView;

class CountDownTimerListener implements CountDownTimerView.OnFinishListener {
    final TemplateCameraActivity activity;

    CountDownTimerListener(TemplateCameraActivity templateCameraActivity) {
        this.activity = templateCameraActivity;
    }
}
