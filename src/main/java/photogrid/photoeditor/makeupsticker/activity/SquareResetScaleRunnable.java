package photogrid.photoeditor.makeupsticker.activity;

class SquareResetScaleRunnable implements Runnable {
    final SquareFitViewCallback owner;

    SquareResetScaleRunnable(SquareFitViewCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Dividing by the size scale gives an effective scale of 1. This runs 100 ms after
        // setOriginal.
        owner.activity.canvasView.setScale(1.0f / owner.activity.canvasView.getSizeScale());
    }
}
