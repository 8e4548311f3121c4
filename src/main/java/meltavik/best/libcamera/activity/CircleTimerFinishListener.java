/*
 * When the circular timer finishes, hides the timer view and then takes the picture on the shared
 * activity.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

import meltavik.best.libcamera.view.circleProgress.CircleTimer;

/**
 * 定时拍摄
 */

class CircleTimerFinishListener implements CircleTimer.OnTimerFinishListener {
    final TemplateCameraActivity activity;

    CircleTimerFinishListener(TemplateCameraActivity templateCameraActivity) {
        this.activity = templateCameraActivity;
    }

    @Override
    public void onTimerFinished() {
        activity.circleTimer.setVisibility(View.INVISIBLE);
        activity.takePicture();
    }
}
