/*
 * Click handler for the settings screen's back button. It closes MaterialSettingActivity through
 * closeActivity, the same path the back key takes.
 */
package com.solrario.libstickercollage.stickervertical.ui;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {
    final MaterialSettingActivity activity;

    SettingBackClickListener(MaterialSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();//点击了返回按钮
    }

}
