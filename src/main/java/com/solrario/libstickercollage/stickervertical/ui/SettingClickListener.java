/*
 * Click handler for the library screen's settings button. It starts MaterialSettingActivity with a
 * plain intent and no extras, and does not wait for a result.
 */
package com.solrario.libstickercollage.stickervertical.ui;

import android.content.Intent;
import android.view.View;

class SettingClickListener implements View.OnClickListener {
    final MaterialLibraryActivity activity;

    SettingClickListener(MaterialLibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MaterialSettingActivity.class);
        activity.startActivity(intent);
    }

}
