/*
 * Maps the zoom seek bar's progress to a camera zoom level and applies it to the open camera when
 * zoom is allowed and supported. It shows the zoom indicator on every change.
 */
package meltavik.best.libcamera.activity;

import android.hardware.Camera;
import android.widget.SeekBar;

/**
 * 缩放
 */

class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final TemplateCameraActivity activity;

    ZoomSeekBarListener(TemplateCameraActivity templateCameraActivity) {
        this.activity = templateCameraActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Nothing is applied when zoom is disabled or no camera is held, but the indicator below
        // still shows.
        if (!activity.zoomDisabled) {
            if (activity.cameraHolder.camera != null) {
                Camera.Parameters parameters = activity.cameraHolder.camera.getParameters();
                int maxZoom = parameters.getMaxZoom();
                if (parameters.isZoomSupported()) {
                    // Scales progress linearly onto 0..maxZoom and truncates. For example,
                    // progress 50 with maxZoom 30 gives 15, and progress 33 with maxZoom 10 gives
                    // 3.
                    int _zoom = (int) ((float) progress / 100f * maxZoom);
                    parameters.setZoom(_zoom);
                    activity.cameraHolder.camera.setParameters(parameters);
                    // zoomValue is updated only after the parameters are applied to the camera.
                    activity.zoomValue = _zoom;
                }
            }
        }
        if (activity.zoomIndicator != null) {
            activity.zoomIndicator.show();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
