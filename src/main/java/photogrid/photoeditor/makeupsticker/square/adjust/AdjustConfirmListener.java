/*
 * Turns a click into an onReset call on the SquareAdjustBarView's listener, which is read at click
 * time; a null listener makes the click do nothing.
 */
package photogrid.photoeditor.makeupsticker.square.adjust;

import android.view.View;

class AdjustConfirmListener implements View.OnClickListener {
    final SquareAdjustBarView view;

    AdjustConfirmListener(SquareAdjustBarView squareAdjustBarView) {
        this.view = squareAdjustBarView;
    }

    @Override
    public void onClick(View view) {
        if (this.view.listener != null) {
            this.view.listener.onReset();
        }
    }
}
