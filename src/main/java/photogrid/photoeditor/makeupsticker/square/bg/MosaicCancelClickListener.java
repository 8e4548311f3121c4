package photogrid.photoeditor.makeupsticker.square.bg;

import android.view.View;

class MosaicCancelClickListener implements View.OnClickListener {

    final SquareMosaicView owner;

    MosaicCancelClickListener(SquareMosaicView squareMosaicView) {
        this.owner = squareMosaicView;
    }

    /**
     * Forwards to onMosaicCleared; with no listener set the click does nothing.
     */
    @Override
    public void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onMosaicCleared();
        }
    }
}
