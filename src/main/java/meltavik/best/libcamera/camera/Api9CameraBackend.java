package meltavik.best.libcamera.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

/**
 * Backend for API 9 and later, where cameras are enumerated by index and each reports its own
 * facing and orientation.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class Api9CameraBackend implements CameraFacade.CameraBackend {

    private final Context context;

    public Api9CameraBackend(Context context) {
        this.context = context;
    }

    /* Find the index of the camera by the required lens facing. */
    private int findCameraByFacing(int facing) {
        // One CameraInfo is reused across indexes. The first match wins, so with two cameras of
        // the same facing the lower index is returned.
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                return i;
            }
        }

        // -1 means no camera has this facing; hasCamera depends on this value.
        return -1;
    }

    /* Return how many cameras there are available. */
    @Override
    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    /* Open the camera with the given id. */
    @Override
    public Camera openCamera(int cameraId) {
        // Camera.open throws if the id is invalid or the camera is in use. CameraLoader catches
        // this and turns it into null.
        return Camera.open(cameraId);
    }

    /* Return the orientation and lens facing of the camera. */
    @Override
    public void getCameraInfo(int cameraId, CameraFacade.CameraOrientation output) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        output.facing = cameraInfo.facing;
        output.orientation = cameraInfo.orientation;
    }

    /* Check if the given camera exists. */
    @Override
    public boolean hasCamera(int facing) {
        return (this.findCameraByFacing(facing) != -1);
    }

}
