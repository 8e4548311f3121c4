package photogrid.photoeditor.makeupsticker.square.bg;

import android.view.View;

class MosaicOkClickListener implements View.OnClickListener {

    final SquareMosaicView owner;

    MosaicOkClickListener(SquareMosaicView squareMosaicView) {
        this.owner = squareMosaicView;
    }

    /**
     * Forwards to onMosaicApplied; with no listener set the click does nothing.
     */
    @Override
    public void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onMosaicApplied();
        }
    }
}
