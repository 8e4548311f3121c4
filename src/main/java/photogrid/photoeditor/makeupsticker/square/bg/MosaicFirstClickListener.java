package photogrid.photoeditor.makeupsticker.square.bg;

import android.view.View;

class MosaicFirstClickListener implements View.OnClickListener {

    final SquareMosaicView owner;

    MosaicFirstClickListener(SquareMosaicView squareMosaicView) {
        this.owner = squareMosaicView;
    }

    /**
     * Forwards to onMosicaCleared; with no listener set the click does nothing.
     */
    @Override
    public void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onMosicaCleared();
        }
    }
}
