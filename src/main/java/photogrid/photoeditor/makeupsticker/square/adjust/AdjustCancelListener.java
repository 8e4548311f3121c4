/*
 * Forwards a click to cancel on the SquareAdjustBarView's listener, which is read at click time;
 * while that listener is null the click does nothing.
 */
package photogrid.photoeditor.makeupsticker.square.adjust;

import android.view.View;

class AdjustCancelListener implements View.OnClickListener {
    final SquareAdjustBarView view;

    AdjustCancelListener(SquareAdjustBarView squareAdjustBarView) {
        this.view = squareAdjustBarView;
    }

    @Override
    public void onClick(View view) {
        if (this.view.listener != null) {
            this.view.listener.cancel();
        }
    }
}
