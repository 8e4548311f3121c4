/*
 * Sends a click on the blur panel's ok button to onBlurConfirmed on the SquareBlurView's listener,
 * or does nothing if that listener is null.
 */
package photogrid.photoeditor.makeupsticker.square.bg;

import android.view.View;

class BlurClickListener implements View.OnClickListener {

    final SquareBlurView owner;

    BlurClickListener(SquareBlurView squareBlurView) {
        this.owner = squareBlurView;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onBlurConfirmed();
        }
    }
}
