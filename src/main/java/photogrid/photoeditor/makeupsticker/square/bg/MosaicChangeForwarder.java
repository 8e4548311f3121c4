package photogrid.photoeditor.makeupsticker.square.bg;

/**
 * Relays mosaic panel events to the bar's listener. useMosaic is updated first, so it already
 * holds the new state when the listener runs.
 */
class MosaicChangeForwarder implements SquareMosaicView.MosaicListener {

    final SquareBgGroupBarNewView owner;

    MosaicChangeForwarder(SquareBgGroupBarNewView squareBgGroupBarNewView) {
        this.owner = squareBgGroupBarNewView;
    }

    @Override
    public void onMosaicCleared() {
        this.owner.useMosaic = false;
        if (this.owner.listener != null) {
            this.owner.listener.onMosaicCleared();
        }
    }

    @Override
    public void onMosaicApplied() {
        this.owner.useMosaic = true;
        if (this.owner.listener != null) {
            this.owner.listener.onMosaicApplied();
        }
    }
}
