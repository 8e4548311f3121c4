package meltavik.best.libcamera.util;

import meltavik.best.libcamera.Border.BorderInfo;
import meltavik.best.libcamera.widget.CameraFisheyeBottomBar;

import org.galmerix.lib.filter.gpu.GPUFilterType;

/**
 * The camera screen's last choices, kept for the life of the process so that the screen opens
 * again as it was left: filter, frame ratio and border, capture interval, fisheye style and
 * whether the frame has several cells.
 */
public class CameraSettings {

    private static GPUFilterType filterType = GPUFilterType.NOFILTER;
    private static float aspectRatio = 0.75f;
    private static BorderInfo.BorderType borderType = BorderInfo.BorderType.ONE_SINGLE;
    private static int captureInterval = 0;
    private static CameraFisheyeBottomBar.FisheyeStyle fisheyeStyle = CameraFisheyeBottomBar.FisheyeStyle.ORIGINAL;
    private static boolean multiCell = false;

    public static void saveFilterType(GPUFilterType type) {
        filterType = type;
    }

    public static GPUFilterType getFilterType() {
        return filterType;
    }

    public static void setAspectRatio(float ratio) {
        aspectRatio = ratio;
    }

    public static float getAspectRatio() {
        return aspectRatio;
    }

    public static void setBorderType(BorderInfo.BorderType type) {
        borderType = type;
    }

    public static BorderInfo.BorderType getBorderType() {
        return borderType;
    }

    /**
     * Seconds between pressing the shutter and the shot; 0 is manual.
     */
    public static void setCaptureInterval(int seconds) {
        captureInterval = seconds;
    }

    public static int getCaptureInterval() {
        return captureInterval;
    }

    public static void setFisheyeStyle(CameraFisheyeBottomBar.FisheyeStyle style) {
        fisheyeStyle = style;
    }

    public static CameraFisheyeBottomBar.FisheyeStyle getFisheyeStyle() {
        return fisheyeStyle;
    }

    public static void setMultiCell(boolean multi) {
        multiCell = multi;
    }

    public static boolean isMultiCell() {
        return multiCell;
    }
}
