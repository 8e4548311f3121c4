/*
 * Handles a choice in the time format dialog. The clicked position becomes the format index, which
 * is stored in the "setting" preferences, shown as the sample text and kept in timeFormatSetting.
 */
package meltavik.best.libcamera.activity;

import android.content.DialogInterface;

import org.galmerix.lib.util.PreferenceUtil;

class TimeFormatDialogListener implements DialogInterface.OnClickListener {
    final DateFormatClickListener owner;

    TimeFormatDialogListener(DateFormatClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the clicked item's position, so the dialog must list its items in the order
        // selectTimeText expects: 0 for the default format up to 4 for the dotted format.
        PreferenceUtil.put(owner.activity.getApplicationContext(), "setting", "time_format", String.valueOf(which));
        owner.activity.timestampView.setText(owner.activity.selectTimeText(String.valueOf(which)));
        owner.activity.timeFormatSetting = String.valueOf(which);
        dialog.dismiss();
    }
}
