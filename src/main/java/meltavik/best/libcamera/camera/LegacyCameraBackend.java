package meltavik.best.libcamera.camera;

import android.content.Context;
import android.hardware.Camera;

/**
 * Backend for systems before API 9: at most one camera, always reported as back-facing.
 */
public class LegacyCameraBackend implements CameraFacade.CameraBackend {

    /* Used to query the system camera feature. */
    private final Context context;

    public LegacyCameraBackend(Context context) {
        this.context = context;
    }

    /* Does the device have a camera in general? */
    private boolean hasCameraFeature() {
        return this.context.getPackageManager().hasSystemFeature("android.hardware.camera");
    }

    /* There can be only one camera in legacy. */
    @Override
    public int getCameraCount() {
        return hasCameraFeature() ? 1 : 0;
    }

    @Override
    @SuppressWarnings("unused")
    public Camera openCamera(int cameraId) {
        // cameraId is ignored; Camera.open() opens the default back camera.
        return Camera.open();
    }

    /* There can be only one camera in legacy, and it faces back. */
    @Override
    @SuppressWarnings("ConstantConditions")
    public void getCameraInfo(int cameraId, CameraFacade.CameraOrientation output) {
        output.facing = 0; // CAMERA_FACING_BACK
        // Sensor orientation cannot be queried at this level, so a fixed value is reported.
        output.orientation = 90;
    }

    /* Simply returns the presence of a camera feature. */
    @Override
    public boolean hasCamera(int facing) {
        // 0 equals CAMERA_FACING_BACK; any other facing is reported as absent.
        return (facing == 0) && hasCameraFeature();
    }

}
