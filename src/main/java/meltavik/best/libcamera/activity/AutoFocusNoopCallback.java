/*
 * Auto-focus callback for the camera activity that does nothing with the focus result, for focus
 * requests that need no follow-up.
 */
package meltavik.best.libcamera.activity;

import android.hardware.Camera;

class AutoFocusNoopCallback implements Camera.AutoFocusCallback {
    final TemplateCameraActivity activity;

    AutoFocusNoopCallback(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }
}
