/*
 * Cancel button of MakeupBeautyBar: calls the bar's listener onCancel, and does nothing when no
 * listener is set.
 */
package photogrid.photoeditor.makeupsticker.square.makeup;

import android.view.View;

class MakeupCancelClickListener implements View.OnClickListener {
    final MakeupBeautyBar bar;

    MakeupCancelClickListener(MakeupBeautyBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.listener != null) {
            bar.listener.onCancel();
        }
    }
}
