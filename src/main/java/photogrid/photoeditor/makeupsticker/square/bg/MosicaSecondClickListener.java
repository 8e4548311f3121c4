package photogrid.photoeditor.makeupsticker.square.bg;

import android.view.View;

class MosicaSecondClickListener implements View.OnClickListener {

    final SquareMosicaView owner;

    MosicaSecondClickListener(SquareMosicaView squareMosicaView) {
        this.owner = squareMosicaView;
    }

    /**
     * Forwards to onMosicaApplied; with no listener set the click does nothing.
     */
    @Override
    public void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onMosicaApplied();
        }
    }
}
