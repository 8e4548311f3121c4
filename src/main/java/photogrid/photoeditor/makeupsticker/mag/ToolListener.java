/*
 * Routes the buttons of the per-cell tool panel to ThemeActivity for the cell index fixed at
 * construction. Mirror and rotate act on that cell in magView, and filter and replace open their
 * panels. Close clears the draw line and resets the panels, but only when the tool panel is
 * attached to stageContainer.
 */
package photogrid.photoeditor.makeupsticker.mag;

import com.commonmeg.squaremaker.mag.view.MagToolView;

class ToolListener implements MagToolView.OnToolClickListener {
    final ThemeActivity activity;
    final int index;

    ToolListener(ThemeActivity themeActivity, int i) {
        this.activity = themeActivity;
        this.index = i;
    }

    @Override
    public void onClose() {
        if (this.activity.magToolView != null && this.activity.stageContainer.indexOfChild(this.activity.magToolView) != -1) {
            if (!(this.activity.magView == null || this.activity.magView.getDrawView() == null)) {
                this.activity.magView.getDrawView().setDrawLinefalse();
            }
            this.activity.resetPanels();
        }
    }

    @Override
    public void onFilter() {
        this.activity.showFilterPanel();
    }

    @Override
    public void onMirror() {
        this.activity.magView.setMirror(this.index);
    }

    @Override
    public void onReplace() {
        this.activity.showPhotoSelectPanel();
    }

    @Override
    public void onRotate() {
        // Each tap rotates this cell by another 90.
        this.activity.magView.setRotate(90, this.index);
    }
}
