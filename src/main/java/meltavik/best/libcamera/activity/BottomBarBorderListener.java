/*
 * Turns a selection index from the mirror bottom bar into a mirror mode on the shared activity,
 * and forwards reset requests to it. Each handled index sets the thin-mirror flag and border type
 * together, then switches to a layout number.
 */
package meltavik.best.libcamera.activity;

import meltavik.best.libcamera.Border.BorderInfo;
import meltavik.best.libcamera.widget.CameraMirrorBottomBar;

/**
 * 镜框分割
 */

class BottomBarBorderListener implements CameraMirrorBottomBar.OnMirrorBottomBarListener {
    final TemplateCameraActivity activity;

    BottomBarBorderListener(TemplateCameraActivity templateCameraActivity) {
        this.activity = templateCameraActivity;
    }

    @Override
    public void onBottomBarReset() {
        activity.resetBottomBar();
    }

    @Override
    public void onBottomBarItemSelected(int index) {
        // Index 3 is the only index that enables thin mirror. Indexes outside 1–6 change nothing.
        if (index == 1) {
            activity.thinMirror = false;
            activity.borderType = BorderInfo.BorderType.ONE_SINGLE;
            activity.switchMirrorLayout(1);
        } else if (index == 2) {
            activity.thinMirror = false;
            activity.borderType = BorderInfo.BorderType.ONE_SINGLE;
            activity.switchMirrorLayout(2);
        } else if (index == 4) {
            activity.thinMirror = false;
            activity.borderType = BorderInfo.BorderType.ONE_SINGLE;
            activity.switchMirrorLayout(3);
        } else if (index == 5) {
            activity.thinMirror = false;
            activity.borderType = BorderInfo.BorderType.ONE_SINGLE;
            activity.switchMirrorLayout(4);
        } else if (index == 3) {
            activity.thinMirror = true;
            activity.borderType = BorderInfo.BorderType.THIN_MIRROR;
            activity.switchMirrorLayout(1);
        } else if (index == 6) {
            activity.thinMirror = false;
            activity.borderType = BorderInfo.BorderType.ONE_SINGLE;
            activity.switchMirrorLayout(5);
        }
    }
}
