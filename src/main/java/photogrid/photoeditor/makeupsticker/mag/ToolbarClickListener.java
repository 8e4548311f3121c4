/*
 * Handles the toolbar's back action in order: it first closes an open stage panel, otherwise hides
 * a visible bottom panel, and only when neither is open shows the exit dialog.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;

import org.galmerix.lib.util.DisplayUtil;

class ToolbarClickListener implements View.OnClickListener {
    final ThemeActivity activity;
    ToolbarClickListener(ThemeActivity activity) { this.activity = activity;}
    @Override
    public void onClick(View v) {
        // Any child in stageContainer counts as an open panel, and drawing mode is ended before
        // the panels are reset.
        if (activity.stageContainer.getChildCount() != 0) {
            if (activity.magView != null && activity.magView.getDrawView() != null) {
                activity.magView.getDrawView().setDrawLinefalse();
            }
            activity.resetPanels();
            return;
        }
        if (activity.bottomPanel.getVisibility() == View.VISIBLE) {
            AnimUtils.moveToOffset(activity.bottomContainer, DisplayUtil.dip2px(activity, 50.0F), null, null);
            activity.bottomPanel.setVisibility(View.GONE);
        } else {
            activity.showExitDialog();
        }
    }
}
