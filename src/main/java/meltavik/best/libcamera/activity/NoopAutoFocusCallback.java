/*
 * Focus callback handed to the camera for the activity; it ignores both the success flag and the
 * camera passed back.
 */
package meltavik.best.libcamera.activity;

import android.hardware.Camera;

class NoopAutoFocusCallback implements Camera.AutoFocusCallback {
    final TemplateCameraActivity activity;

    NoopAutoFocusCallback(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }
}
