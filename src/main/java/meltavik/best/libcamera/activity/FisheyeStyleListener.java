/*
 * Handles a fisheye style change by storing it on the activity, applying it, and saving it to the
 * camera settings.
 */
package meltavik.best.libcamera.activity;

import meltavik.best.libcamera.util.CameraSettings;
import meltavik.best.libcamera.widget.CameraFisheyeBottomBar;

/**
 * 鱼眼
 */

class FisheyeStyleListener implements CameraFisheyeBottomBar.OnFisheyeStyleListener {
    final TemplateCameraActivity activity;

    FisheyeStyleListener(TemplateCameraActivity templateCameraActivity) {
        this.activity = templateCameraActivity;
    }

    @Override
    public void onFisheyeStyleChanged(CameraFisheyeBottomBar.FisheyeStyle fisheyeStyle) {
        activity.fisheyeStyle = fisheyeStyle;
        activity.applyFisheyeStyle(fisheyeStyle);
        CameraSettings.setFisheyeStyle(fisheyeStyle);
    }
}
