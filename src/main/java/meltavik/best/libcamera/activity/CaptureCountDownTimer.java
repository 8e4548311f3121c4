/*
 * Shows a per-second countdown on the activity's hint view, then takes the picture and clears the
 * countdown flag when time runs out.
 */
package meltavik.best.libcamera.activity;

import meltavik.best.libcamera.util.SimpleCountDownTimer;

/**
 * 定时器
 */

class CaptureCountDownTimer extends SimpleCountDownTimer {
    final TemplateCameraActivity activity;

    CaptureCountDownTimer(TemplateCameraActivity templateCameraActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = templateCameraActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.hintTextView.setTextSize(24.5f);
        // Adding 1 shows the seconds left rounded up. For example, 2500 ms shows "3" and 999 ms
        // shows "1".
        activity.hintTextView.setCountText(String.valueOf(millisUntilFinished / 1000 + 1));
        activity.hintTextView.playHint();
    }

    @Override
    public void onFinish() {
        // The picture is taken before countingDown is cleared, so the flag stays set while the
        // capture starts.
        activity.takePicture();
        activity.countingDown = false;
    }
}
