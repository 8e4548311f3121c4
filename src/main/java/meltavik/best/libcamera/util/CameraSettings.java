/*
 * Keeps the camera's last choices in static fields that every caller in the process shares, with
 * one setter for each field. Each setter stores its value as given, with no checks, and any code
 * can also read or write the public fields directly.
 */
package meltavik.best.libcamera.util;

import meltavik.best.libcamera.Border.BorderInfo;
import meltavik.best.libcamera.widget.CameraFisheyeBottomBar;

import org.galmerix.lib.filter.gpu.GPUFilterType;

/**
 * The camera's last choices (frame, ratio, interval, fisheye, filter); the camera screen starts
 * from them the next time it opens.
 */
public class CameraSettings {

	/**
	 * Starts at 0.75 and keeps that value until setAspectRatio runs.
	 */
	public static float aspectRatio = 0.75f;
	public static BorderInfo.BorderType borderType = BorderInfo.BorderType.ONE_SINGLE;
	/**
	 * Starts at 0; the setter's parameter calls the unit seconds.
	 */
	public static int captureInterval = 0;
	public static CameraFisheyeBottomBar.FisheyeStyle fisheyeStyle = CameraFisheyeBottomBar.FisheyeStyle.NONE;
	public static boolean multiCell = false;
	/**
	 * Starts at NOFILTER; it is written by saveFilterType, the one setter that is not named set.
	 */
	public static GPUFilterType filterType = GPUFilterType.NOFILTER;

	public static void setAspectRatio(float ratio) {
		aspectRatio = ratio;
	}

	public static void setBorderType(BorderInfo.BorderType type) {
		borderType = type;
	}

	public static void setCaptureInterval(int seconds) {
		captureInterval = seconds;
	}

	public static void setFisheyeStyle(CameraFisheyeBottomBar.FisheyeStyle style) {
		fisheyeStyle = style;
	}

	public static void setMultiCell(boolean multi) {
		multiCell = multi;
	}

	public static void saveFilterType(GPUFilterType type) {
		filterType = type;
	}
}
