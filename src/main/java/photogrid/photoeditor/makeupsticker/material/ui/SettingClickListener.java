/*
 * Click handler on the library's settings button that starts MaterialSettingActivity with a plain
 * intent, leaving the library open underneath and expecting no result.
 */
package photogrid.photoeditor.makeupsticker.material.ui;

import android.content.Intent;
import android.view.View;

class SettingClickListener implements View.OnClickListener {
  final MaterialLibraryActivity activity;

  SettingClickListener(MaterialLibraryActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(activity, MaterialSettingActivity.class);
    activity.startActivity(intent);
  }

}
