package meltavik.best.libcamera.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

public class CameraFacade {

    /* The actual backend depending on the OS version */
    private final CameraBackend backend;

    /* Chooses the backend depending on the OS version */
    public CameraFacade(Context context) {
        // GINGERBREAD is API 9, the first level with Camera.getNumberOfCameras and opening by id.
        // Older systems get the single-camera backend.
        this.backend = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
                ? new Api9CameraBackend(context)
                : new LegacyCameraBackend(context);
    }

    /* The common interface for the backends */
    public interface CameraBackend {

        /* Return how many cameras there are available. */
        int getCameraCount();

        /* Open the camera with the given id. */
        Camera openCamera(int cameraId);

        /* Return the orientation and lens facing of the camera. */
        void getCameraInfo(int cameraId, CameraOrientation output);

        /* Check if the given camera exists. */
        boolean hasCamera(int facing);
    }

    /* Information about the camera. */
    public static class CameraOrientation {
        /**
         * facing holds Camera.CameraInfo facing constants. orientation is the sensor rotation in
         * degrees.
         */
        public int facing;
        public int orientation;
    }

    /* Return how many cameras there are available. */
    public int getCameraCount() {
        return backend.getCameraCount();
    }

    /* Open the camera with the given id. */
    public Camera openCamera(int cameraId) {
        return backend.openCamera(cameraId);
    }

    /*
     * Return the system-reported camera orientation for the camera, adjusted with the current
     * device rotation.
     */
    public int getCameraDisplayOrientation(Activity activity, int cameraId) {
        // Any rotation value not listed leaves rotate at 0.
        int rotate = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                rotate = 0;
                break;
            case Surface.ROTATION_90:
                rotate = 90;
                break;
            case Surface.ROTATION_180:
                rotate = 180;
                break;
            case Surface.ROTATION_270:
                rotate = 270;
                break;
        }

        CameraOrientation cameraOrientation = new CameraOrientation();
        this.getCameraInfo(cameraId, cameraOrientation);
        // Front cameras add the display rotation and back cameras subtract it; adding 360 keeps
        // the result non-negative. Example: back sensor 90 with display 270 gives (90 - 270 + 360)
        // % 360 = 180. Front sensor 270 with display 90 gives (270 + 90) % 360 = 0.
        return (cameraOrientation.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) ?
                (cameraOrientation.orientation + rotate) % 360 : (cameraOrientation.orientation - rotate + 360) % 360;
    }

    /* Return the orientation and lens facing of the camera. */
    public void getCameraInfo(int cameraId, CameraOrientation output) {
        backend.getCameraInfo(cameraId, output);
    }

    /* Does the device have a back-facing camera? */
    public boolean hasBackCamera() {
        return backend.hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /* Does the device have a front-facing camera? */
    public boolean hasFrontCamera() {
        // A failing backend query counts as no front camera. hasBackCamera has no such guard.
        try {
            return backend.hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        } catch (Exception e) {
            return false;
        }
    }

}
