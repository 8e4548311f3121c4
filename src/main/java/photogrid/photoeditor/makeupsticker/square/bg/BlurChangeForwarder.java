/*
 * Relays blur panel events to the SquareBgGroupBarNewView's listener: a new blur value sets
 * useBlur and is passed on, while a confirm clears useBlur and is reported as onBlurCleared.
 */
package photogrid.photoeditor.makeupsticker.square.bg;

class BlurChangeForwarder implements SquareBlurView.BlurListener {

    final SquareBgGroupBarNewView owner;

    BlurChangeForwarder(SquareBgGroupBarNewView squareBgGroupBarNewView) {
        this.owner = squareBgGroupBarNewView;
    }

    @Override
    public void onBlurChanged(int i) {
        this.owner.useBlur = true;
        if (this.owner.listener != null) {
            this.owner.listener.onBlurProgress(i);
        }
    }

    @Override
    public void onBlurConfirmed() {
        this.owner.useBlur = false;
        if (this.owner.listener != null) {
            this.owner.listener.onBlurCleared();
        }
    }
}
