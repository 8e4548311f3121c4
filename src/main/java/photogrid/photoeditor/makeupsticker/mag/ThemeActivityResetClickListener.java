/*
 * Opens the activity's text panel and then selects the text tab in the bottom tabs; nothing is
 * reset here.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;

class ThemeActivityResetClickListener implements View.OnClickListener {

    final ThemeActivity activity;

    ThemeActivityResetClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTextPanel();
        activity.selectBottomTab(activity.textTab);
    }
}
