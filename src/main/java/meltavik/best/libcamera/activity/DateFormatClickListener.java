/*
 * Opens a single-choice dialog of five date formats on the settings screen with the saved format
 * preselected. A pick goes to TimeFormatDialogListener, and Cancel only closes the dialog.
 */
package meltavik.best.libcamera.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DateFormatClickListener implements View.OnClickListener {
    final TemplateCameraSettingActivity activity;

    DateFormatClickListener(TemplateCameraSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Date Format");
        // timeFormatSetting is a numeric string used as the checked index, so it must parse to
        // 0–4.
        builder.setSingleChoiceItems(new String[]{this.activity.timeTextDefault, this.activity.timeTextYmd, this.activity.timeTextMdy, this.activity.timeTextMdyyyy, this.activity.timeTextDotted}, Integer.valueOf(this.activity.timeFormatSetting).intValue(), new TimeFormatDialogListener(this));
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }
}
