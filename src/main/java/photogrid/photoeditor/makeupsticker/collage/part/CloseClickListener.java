/*
 * Close button handler for BarrageBarView: hides both panels, deselects every tab and hides the
 * soft keyboard if it is active, then calls onBarReset on the snap-bar listener when one is set.
 */
package photogrid.photoeditor.makeupsticker.collage.part;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final BarrageBarView barrageBar;

    CloseClickListener(BarrageBarView barrageBarView) {
        this.barrageBar = barrageBarView;
    }

    @Override
    public void onClick(View v) {
        this.barrageBar.hideAllPanels();
        if (this.barrageBar.snapBarListener != null) {
            this.barrageBar.snapBarListener.onBarReset();
        }
    }
}
