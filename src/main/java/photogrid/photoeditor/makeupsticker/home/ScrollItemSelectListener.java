/*
 * Turns a tap in the horizontal scroll strip into a permission-checked PIP_ACTION open request on
 * MainActivity.
 */
package photogrid.photoeditor.makeupsticker.home;

import android.view.View;

import photogrid.photoeditor.makeupsticker.widget.WHorizontalScrollView;

/**
 * Opens the PIP action for the clicked scroll item (1-based).
 */
class ScrollItemSelectListener implements WHorizontalScrollView.OnItemClickListener {
  final MainActivity activity;


  ScrollItemSelectListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(View view, int position) {
    // Positions arrive 0-based; adding one passes the first item as 1.
    activity.checkPermissionsAndOpen(activity.PIP_ACTION, (position + 1));
  }
}
