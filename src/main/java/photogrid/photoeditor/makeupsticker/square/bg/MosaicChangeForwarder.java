package photogrid.photoeditor.makeupsticker.square.bg;

/**
 * Relays mosica panel events to the bar's listener. useMosica is updated first, so it already
 * holds the new state when the listener runs.
 */
class MosaicChangeForwarder implements SquareMosaicView.MosaicListener {

    final SquareBgGroupBarNewView owner;

    MosaicChangeForwarder(SquareBgGroupBarNewView squareBgGroupBarNewView) {
        this.owner = squareBgGroupBarNewView;
    }

    @Override
    public void onMosicaCleared() {
        this.owner.useMosica = false;
        if (this.owner.listener != null) {
            this.owner.listener.onMosicaCleared();
        }
    }

    @Override
    public void onMosicaApplied() {
        this.owner.useMosica = true;
        if (this.owner.listener != null) {
            this.owner.listener.onMosicaApplied();
        }
    }
}
