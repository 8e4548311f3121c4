/*
 * Apply button of MakeupBeautyBar: calls the bar's listener onApply, and does nothing when no
 * listener is set.
 */
package photogrid.photoeditor.makeupsticker.square.makeup;

import android.view.View;

class MakeupApplyClickListener implements View.OnClickListener {
    final MakeupBeautyBar bar;

    MakeupApplyClickListener(MakeupBeautyBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.listener != null) {
            bar.listener.onApply();
        }
    }
}
