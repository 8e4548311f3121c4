/*
 * Saves the shutter sound switch to the "setting" preferences under "shutter_sound", writing
 * "open" when checked and "close" when unchecked.
 */
package meltavik.best.libcamera.activity;

import android.content.Context;
import android.widget.CompoundButton;

import org.galmerix.lib.util.PreferencesUtil;

class ShutterSoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TemplateCameraSettingActivity activity;

    ShutterSoundCheckListener(TemplateCameraSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Context applicationContext;
        String str;
        // The value is a string rather than a boolean, so any code reading this key must compare
        // it with "open".
        if (isChecked) {
            applicationContext = this.activity.getApplicationContext();
            str = "open";
        } else {
            applicationContext = this.activity.getApplicationContext();
            str = "close";
        }
        PreferencesUtil.save(applicationContext, "setting", "shutter_sound", str);
    }
}
