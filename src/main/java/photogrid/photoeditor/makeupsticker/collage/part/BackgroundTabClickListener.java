/*
 * Background tab handler for BarrageBarView: when the tab is not already selected it resets every
 * panel and tab, selects this tab and shows the background container; tapping an already selected
 * tab does nothing.
 */
package photogrid.photoeditor.makeupsticker.collage.part;

import android.view.View;

class BackgroundTabClickListener implements View.OnClickListener {
    final BarrageBarView barrageBar;

    BackgroundTabClickListener(BarrageBarView barrageBarView) {
        this.barrageBar = barrageBarView;
    }

    @Override
    public void onClick(View v) {
        if (!this.barrageBar.backgroundTab.isSelected()) {
            this.barrageBar.hideAllPanels();
            this.barrageBar.backgroundTab.setSelected(true);
            // hideAllPanels just set it to GONE.
            this.barrageBar.backgroundContainer.setVisibility(View.VISIBLE);
        }
    }
}
