/*
 * Toggles the activity's modeOn flag on each click. It swaps the button icon to match, so the icon
 * always reflects the new state.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

class ModeToggleClickListener implements View.OnClickListener {
    final TemplateCameraActivity activity;

    ModeToggleClickListener(TemplateCameraActivity templateCameraActivity) {
        this.activity = templateCameraActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.modeOn) {
            activity.modeOn = false;
            activity.modeButton.setImageBitmap(activity.modeOffIcon);
        } else {
            activity.modeOn = true;
            activity.modeButton.setImageBitmap(activity.modeOnIcon);
        }
    }
}
