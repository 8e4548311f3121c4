/*
 * Turns a click on the shadow panel's cancel button into onShadowCancelled on the
 * SquareShadowView's listener, skipping the call while that listener is null.
 */
package photogrid.photoeditor.makeupsticker.square.bg;

import android.view.View;

class ShadowCancelClickListener implements View.OnClickListener {

    final SquareShadowView owner;

    ShadowCancelClickListener(SquareShadowView squareShadowView) {
        this.owner = squareShadowView;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onShadowCancelled();
        }
    }
}
