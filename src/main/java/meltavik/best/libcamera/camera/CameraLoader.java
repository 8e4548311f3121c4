/*
 * Opens a camera, configures it and hands it to the GPU renderer. startPreview and switchCamera
 * both go through setupCamera, which opens the current cameraId, picks preview and picture sizes
 * with CameraSizeChooser, and sets focus, flash, antibanding, white balance and frame rate. It
 * then passes the camera with its display orientation and facing to gpuImage, or to each filters
 * entry when gpuImage is null. The camera field holds the open camera until release or
 * switchCamera frees it, and setFlashMode needs it open, so call that after startPreview.
 */
package meltavik.best.libcamera.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.filter.gpu.core.GPUImage;

public class CameraLoader {

    private CameraFacade cameraFacade;
    private List<GPUImage> filters = new ArrayList<GPUImage>();
    private GPUImage gpuImage;
    /**
     * Null when no camera is open or opening failed; setFlashMode dereferences it without a check.
     */
    public Camera camera;
    /* Camera parameters */
    private int cameraId = 0;
    /**
     * The requested mode, kept even when the camera cannot use it; setupCamera and setFlashMode
     * apply it only if the camera lists it as supported.
     */
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;
    private Camera.Size previewSize;
    private Camera.Size pictureSize;

    private Activity activity;

    public CameraLoader(Activity activity, CameraFacade cameraFacade, GPUImage gpuImage) {
        this.activity = activity;
        this.cameraFacade = cameraFacade;
        this.gpuImage = gpuImage;
    }

    /**
     * Turns a failed open, which Camera.open reports by throwing, into a null result so
     * setupCamera can stop early.
     */
    private Camera openCamera(int id) {
        Camera camera;
        try {
            camera = cameraFacade.openCamera(id);
        } catch (Exception e) {
            camera = null;
            e.printStackTrace();
        }
        return camera;
    }

    /**
     * Callers pass this.cameraId, which the orientation lookup further down also reads. If opening
     * fails it returns with camera null and the size fields left as they were. lifeCycleHeight and
     * lifeCycleWidth bound the preview size choice.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setupCamera(int cameraId, int lifeCycleHeight, int lifeCycleWidth) {

        // 初始化Camera 并判断Camera是否获取成功
        camera = openCamera(cameraId);
        if (null == camera) {
            return;
        }

        // 获取当前相机设备参数
        Camera.Parameters parameters = camera.getParameters();

        //*********** 预览尺寸 ***********
        previewSize = CameraSizeChooser.getInstance().choosePreviewSize(
                parameters.getSupportedPreviewSizes(), 600, cameraId, lifeCycleHeight, lifeCycleWidth);
        //*********** end ***********


        //*********** 保存尺寸 ***********
        pictureSize = CameraSizeChooser.getInstance().chooseBestPictureSize(
                parameters.getSupportedPictureSizes(), 2016);
        // The picture size is chosen near 1.33, so a preview of another shape is chosen again to
        // match it. Example: picture 2048x1536 gives 1.333, and a 1280x720 preview gives 1.778, so
        // a preview at least 600 wide near 1.333 is looked for.
        float picRatioFloat = (float) pictureSize.width / pictureSize.height;
        float preRatioFloat = (float) previewSize.width / previewSize.height;
        if (picRatioFloat != preRatioFloat) {
            List<Camera.Size> list = camera.getParameters().getSupportedPreviewSizes();
            previewSize = CameraSizeChooser.getInstance().chooseBestPreviewSize(list, picRatioFloat);
        }
        //*********** end ***********


        //*********** 设置相机参数 ***********
        // 拍照尺寸
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        // 输出预览尺寸
        parameters.setPreviewSize(previewSize.width, previewSize.height);


        // 持续自动对焦
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        // Continuous picture focus is preferred and auto is the fallback; if neither is listed,
        // the camera keeps its default focus mode.
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        // 设置闪光灯 默认为关
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        // Flash, antibanding and white balance lists can be null when the camera lacks the
        // feature, so each is null-checked and a setting is applied only when listed.
        if (supportedFlashModes != null && supportedFlashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        //抗高频闪烁
        List<String> supportedAntibanding = parameters.getSupportedAntibanding();
        if (supportedAntibanding != null && supportedAntibanding.contains(Camera.Parameters.ANTIBANDING_AUTO)) {
            parameters.setAntibanding(Camera.Parameters.ANTIBANDING_AUTO);
        }
        // 3a
        //Awb 白平衡
        List<String> supportedWhiteBalance = parameters.getSupportedWhiteBalance();
        if (null != supportedWhiteBalance && supportedWhiteBalance.contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
            parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
        }

        //Fps Range
        List<int[]> supportedPreviewFpsRanges = camera.getParameters().getSupportedPreviewFpsRange();
        // The ranges are in thousandths of a frame per second, the units setPreviewFpsRange takes.
        if (supportedPreviewFpsRanges != null && supportedPreviewFpsRanges.size() > 0) {
            int[] fpsRange = chooseFpsRange(supportedPreviewFpsRanges);
            parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
        }

        // A rejected parameter set is logged instead of thrown, so setup still goes on to the
        // renderer hand-off.
        try {
            camera.setParameters(parameters);
        } catch (Exception e) {
            Log.e("CameraLoader", e.toString());
        }

        // 相机视频旋转角度
        int orientation = cameraFacade.getCameraDisplayOrientation(activity, this.cameraId);
        // Facing tells the renderer whether the front camera is in use, besides the rotation
        // computed above.
        CameraFacade.CameraOrientation cameraOrientation = new CameraFacade.CameraOrientation();
        cameraFacade.getCameraInfo(this.cameraId, cameraOrientation);
        boolean frontCamera = (cameraOrientation.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);

        // A single gpuImage takes precedence; the filters list is used only when no GPUImage was
        // given.
        if (gpuImage != null) {
            gpuImage.setUpCamera(camera, orientation, frontCamera, false);
        } else {
            for (GPUImage filter : filters) {
                filter.setUpCamera(camera, orientation, frontCamera, false);
            }
        }

    }

    /**
     * The preview callback is cleared before stopping and releasing. camera becomes null even when
     * nothing was open, so the loader always ends up marked closed.
     */
    private void releaseCamera() {
        if (null != camera) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
        }
        camera = null;
    }

    public String getFlashMode() {
        return flashMode;
    }

    /**
     * The mode is stored first, so setupCamera reapplies it after a camera switch even if this
     * camera ignores it.
     */
    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;

        Camera.Parameters parameters = camera.getParameters();

        // 设置闪光灯
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        if (null != supportedFlashModes && supportedFlashModes.contains(this.flashMode)) {
            parameters.setFlashMode(this.flashMode);
        }

        try {
            camera.setParameters(parameters);
        } catch (Exception e) {
            Log.e("CameraLoader", e.toString());
        }
    }

    // 优先选取最大帧率不低于30fps的范围, 否则选取跨度最大的范围
    public int[] chooseFpsRange(List<int[]> fpsRanges) {
        // 30 fps in the API's thousandths, 30000.
        int fpsMinimum = 30 * 1000;
        int chosenMin = -1;
        int chosenMax = -1;
        for (int[] range : fpsRanges) {
            int curMin = range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
            int curMax = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
            if (curMax < fpsMinimum) {
                continue;
            }
            // Among ranges whose maximum reaches 30000, keeps the lowest minimum, ties going to
            // the higher maximum. Example: [15000,30000], [30000,30000] and [7000,30000] give
            // [7000,30000].
            if (chosenMin == -1 || curMin < chosenMin ||
                    (curMin == chosenMin && curMax > chosenMax)) {
                chosenMin = curMin;
                chosenMax = curMax;
            }
        }
        // No range reached 30000, so the widest span wins, ties going to the higher maximum.
        // Example: [5000,15000] spans 10000 and [10000,24000] spans 14000, giving [10000,24000].
        // An empty list returns [-1,-1]; setupCamera calls this only with a non-empty list.
        if (chosenMin == -1) {
            int maxDiff = -1;
            for (int[] range : fpsRanges) {
                int curMin = range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
                int curMax = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
                int curDiff = curMax - curMin;
                if (maxDiff == -1 || curDiff > maxDiff ||
                        (curDiff == maxDiff && curMax > chosenMax)) {
                    chosenMin = curMin;
                    chosenMax = curMax;
                    maxDiff = curDiff;
                }
            }
        }
        return new int[]{chosenMin, chosenMax};
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    /**
     * Opens and sets up the current cameraId; this class itself never calls startPreview on the
     * camera.
     */
    public void startPreview(int lifeCycleHeight, int lifeCycleWidth) {
        setupCamera(cameraId, lifeCycleHeight, lifeCycleWidth);
    }

    public void switchCamera(int lifeCycleHeight, int lifeCycleWidth) {
        if (null != camera) {
            releaseCamera();
        }

        // Wraps to 0 after the last index. Example: with 2 cameras, 0 becomes 1 and 1 becomes 0. A
        // camera count of 0 makes the integer modulo throw ArithmeticException.
        cameraId = (cameraId + 1) % cameraFacade.getCameraCount();
        setupCamera(cameraId, lifeCycleHeight, lifeCycleWidth);
    }

    /**
     * Reads facing from the backend for the current cameraId, so it follows switchCamera whether
     * or not that open succeeded.
     */
    public boolean isFrontCamera() {
        CameraFacade.CameraOrientation cameraOrientation = new CameraFacade.CameraOrientation();
        cameraFacade.getCameraInfo(cameraId, cameraOrientation);
        return cameraOrientation.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Calling it with no camera open changes nothing except leaving camera null.
     */
    public void release() {
        releaseCamera();
    }



}
