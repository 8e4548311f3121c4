/*
 * Handles the cancel button by telling the bar's listener to cancel. It does nothing while no
 * listener is set.
 */
package photogrid.photoeditor.makeupsticker.square.curve;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CurveAdjustBar bar;

    CancelClickListener(CurveAdjustBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (bar.barListener != null) {
            bar.barListener.onCancel();
        }
    }
}
