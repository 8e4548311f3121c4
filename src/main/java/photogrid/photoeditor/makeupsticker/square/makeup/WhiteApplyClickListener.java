/*
 * Apply button of WhiteBeautyBar: calls the bar's listener onApply, and does nothing when no
 * listener is set.
 */
package photogrid.photoeditor.makeupsticker.square.makeup;

import android.view.View;

class WhiteApplyClickListener implements View.OnClickListener {
    final WhiteBeautyBar bar;

    WhiteApplyClickListener(WhiteBeautyBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.listener != null) {
            bar.listener.onApply();
        }
    }
}
