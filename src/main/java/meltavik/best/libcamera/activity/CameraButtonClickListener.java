/*
 * Passes every tap on the view it is attached to straight to the camera activity's
 * handleCameraButtonClick, keeping no state of its own.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

class CameraButtonClickListener implements View.OnClickListener {

    final TemplateCameraActivity activity;

    CameraButtonClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleCameraButtonClick();
    }
}
