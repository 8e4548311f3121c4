package meltavik.best.libcamera.activity;

import android.hardware.Camera;

/**
 * The open camera of the camera screen, with the screen it belongs to.
 */
class CameraHolder {
	final TemplateCameraActivity activity;
	Camera camera;

	CameraHolder(TemplateCameraActivity activity) {
		this.activity = activity;
	}
}
