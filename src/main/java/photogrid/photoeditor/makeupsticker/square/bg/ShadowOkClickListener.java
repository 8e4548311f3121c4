/*
 * Turns a click on the shadow panel's ok button into onShadowConfirmed on the SquareShadowView's
 * listener, skipping the call while that listener is null.
 */
package photogrid.photoeditor.makeupsticker.square.bg;

import android.view.View;

class ShadowOkClickListener implements View.OnClickListener {

    final SquareShadowView owner;

    ShadowOkClickListener(SquareShadowView squareShadowView) {
        this.owner = squareShadowView;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onShadowConfirmed();
        }
    }
}
