/*
 * Shutter callback that, when the camera reports the shutter, makes the activity's shutterFlash
 * view visible and calls its startFlash.
 */
package meltavik.best.libcamera.activity;

import android.hardware.Camera;
import android.view.View;

class ShutterFlashCallback implements Camera.ShutterCallback {
    final TemplateCameraActivity activity;

    ShutterFlashCallback(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShutter() {
        activity.shutterFlash.setVisibility(View.VISIBLE);
        activity.shutterFlash.startFlash();
    }
}
