/*
 * Notifies the activity of every touch on the preview, including down, move and up events.
 */
package meltavik.best.libcamera.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 显示区域触摸
 */

class PreviewTouchListener implements View.OnTouchListener {
    final TemplateCameraActivity activity;

    PreviewTouchListener(TemplateCameraActivity templateCameraActivity) {
        this.activity = templateCameraActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.onPreviewTouched();
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
