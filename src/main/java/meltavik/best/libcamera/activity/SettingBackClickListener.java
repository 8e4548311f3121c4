/*
 * Click handler for the settings screen's back control; it finishes the settings activity.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {
    final TemplateCameraSettingActivity activity;

    SettingBackClickListener(TemplateCameraSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
