package photogrid.photoeditor.makeupsticker.square.bg;

import android.view.View;

class MosicaFirstClickListener implements View.OnClickListener {

    final SquareMosicaView owner;

    MosicaFirstClickListener(SquareMosicaView squareMosicaView) {
        this.owner = squareMosicaView;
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
