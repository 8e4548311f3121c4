/*
 * Keyboard tab handler: when the tab is not yet selected it resets all panels, which also hides
 * the soft keyboard, then selects the tab and calls onTextTabSelected on the snap-bar listener if
 * one is set.
 */
package photogrid.photoeditor.makeupsticker.collage.part;

import android.view.View;

class KeyboardTabClickListener implements View.OnClickListener {
    final BarrageBarView barrageBar;

    KeyboardTabClickListener(BarrageBarView barrageBarView) {
        this.barrageBar = barrageBarView;
    }

    @Override
    public void onClick(View v) {
        if (!this.barrageBar.keyboardTab.isSelected()) {
            this.barrageBar.hideAllPanels();
            this.barrageBar.keyboardTab.setSelected(true);
            if (this.barrageBar.snapBarListener != null) {
                this.barrageBar.snapBarListener.onTextTabSelected();
            }
        }
    }
}
