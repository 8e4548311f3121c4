/*
 * Opens the material library when a home group is clicked. Sticker and makeup groups with action
 * type "lib" start MaterialLibraryActivity with the group name, and makeup groups also pass a
 * "makeup" table extra. Any other type or action type returns without starting anything.
 */
package photogrid.photoeditor.makeupsticker.home;

import android.content.Intent;
import android.view.View;

import photogrid.photoeditor.makeupsticker.material.bean.home.HomeGroup;
import photogrid.photoeditor.makeupsticker.material.ui.MaterialLibraryActivity;

/**
 * Home group click listener.
 */
class HomeGroupClickListener implements View.OnClickListener {

  final MainActivity activity;
  final HomeGroup group;

  HomeGroupClickListener(MainActivity activity, HomeGroup group) {
    this.activity = activity;
    this.group = group;
  }

  @Override public void onClick(View v) {
    Intent intent;

    // getType and getAction_type must both be non-null, because equals is called on their results.
    if (group.getType().equals("sticker")) {
      if (group.getAction_type().equals("lib")) {
        intent = new Intent(activity, MaterialLibraryActivity.class);
        intent.putExtra("sticker_name", group.getName());
      } else {
        return;
      }
    } else if (group.getType().equals("makeup")) {
      if (group.getAction_type().equals("lib")) {
        intent = new Intent(activity, MaterialLibraryActivity.class);
        intent.putExtra("sticker_name", group.getName());
        intent.putExtra("table", "makeup");
      } else {
        return;
      }
    } else {
      return;
    }
    activity.startActivity(intent);
  }
}
