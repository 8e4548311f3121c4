/*
 * Sticker tab handler: if the tab is not already selected it resets the bar, selects the tab and
 * shows the sticker grid, and the keyboard hidden by the reset stays hidden.
 */
package photogrid.photoeditor.makeupsticker.collage.part;

import android.view.View;

class StickerTabClickListener implements View.OnClickListener {
    final BarrageBarView barrageBar;

    StickerTabClickListener(BarrageBarView barrageBarView) {
        this.barrageBar = barrageBarView;
    }

    @Override
    public void onClick(View v) {
        if (!this.barrageBar.stickerTab.isSelected()) {
            this.barrageBar.hideAllPanels();
            this.barrageBar.stickerTab.setSelected(true);
            this.barrageBar.gridView.setVisibility(View.VISIBLE);
        }
    }
}
