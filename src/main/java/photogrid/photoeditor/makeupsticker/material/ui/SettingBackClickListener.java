/*
 * Click handler for the settings screen's back button; it closes the screen through closeSettings,
 * which only calls finish.
 */
package photogrid.photoeditor.makeupsticker.material.ui;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {
  final MaterialSettingActivity activity;

  SettingBackClickListener(MaterialSettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.closeSettings();
  }

}
