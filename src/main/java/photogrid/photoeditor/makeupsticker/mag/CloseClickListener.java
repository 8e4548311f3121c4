/*
 * Click handler that only asks the owning ThemeActivity to reset its panels.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ThemeActivity activity;
    CloseClickListener(ThemeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.resetPanels();
    }
}
