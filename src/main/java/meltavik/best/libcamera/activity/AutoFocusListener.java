/*
 * Receives autofocus results for the camera. It keeps a reference to its holder but ignores every
 * result, because onAutoFocus is empty.
 */
package meltavik.best.libcamera.activity;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {
    final TemplateCameraActivity.AutoFocusHolder owner;

    AutoFocusListener(TemplateCameraActivity.AutoFocusHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAutoFocus(boolean focused, Camera camera) {
    }
}
