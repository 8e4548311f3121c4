/*
 * Cancel button of WhiteBeautyBar: calls the bar's listener onClose, and does nothing when no
 * listener is set.
 */
package photogrid.photoeditor.makeupsticker.square.makeup;

import android.view.View;

class WhiteCloseClickListener implements View.OnClickListener {
    final WhiteBeautyBar bar;

    WhiteCloseClickListener(WhiteBeautyBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.listener != null) {
            bar.listener.onClose();
        }
    }
}
