/*
 * Saves the time stamp switch to the "setting" preferences under "time_stamp", as "open" when it
 * is checked and "close" when it is not.
 */
package meltavik.best.libcamera.activity;

import android.content.Context;
import android.widget.CompoundButton;

import org.galmerix.lib.util.PreferencesUtil;

class TimeStampCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TemplateCameraSettingActivity activity;

    TimeStampCheckListener(TemplateCameraSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Context applicationContext;
        String str;
        // Both branches get the same context; only the stored string differs.
        if (isChecked) {
            applicationContext = this.activity.getApplicationContext();
            str = "open";
        } else {
            applicationContext = this.activity.getApplicationContext();
            str = "close";
        }
        PreferencesUtil.save(applicationContext, "setting", "time_stamp", str);
    }
}
