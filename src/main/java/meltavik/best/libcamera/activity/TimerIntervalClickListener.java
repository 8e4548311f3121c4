/*
 * Cycles the capture interval on each click and shows a fading hint for the new value. It sets the
 * matching button icon and saves the interval to CameraSettings.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

import meltavik.best.libcamera.R;
import meltavik.best.libcamera.util.CameraSettings;

/**
 * 定时
 */

class TimerIntervalClickListener implements View.OnClickListener {
    final TemplateCameraActivity activity;

    TimerIntervalClickListener(TemplateCameraActivity templateCameraActivity) {
        this.activity = templateCameraActivity;
    }

    @Override
    public void onClick(View v) {

        activity.hintTextView.setTextSize(24f);
        // The cycle runs 0 → 2 → 4 → 0 seconds. Any value other than 0 or 2 falls back to 0, which
        // is manual capture.
        if (activity.intervalSeconds == 0) {
            activity.intervalSeconds = 2;

            activity.hintTextView.setFadeText(activity.getString(R.string.interval) + " 2S", 500, 1000);
            activity.intervalButton.setImageBitmap(activity.interval2sIcon);
        } else if (activity.intervalSeconds == 2) {
            activity.intervalSeconds = 4;
            activity.hintTextView.setFadeText(activity.getString(R.string.interval) + " 4S", 500, 1000);
            activity.intervalButton.setImageBitmap(activity.interval4sIcon);
        } else {
            activity.intervalSeconds = 0;
            activity.hintTextView.setFadeText(activity.getString(R.string.manual), 500, 1000);
            activity.intervalButton.setImageBitmap(activity.manualIcon);
        }
        CameraSettings.setCaptureInterval(activity.intervalSeconds);
        activity.hintTextView.playHint();
    }
}
