/*
 * Runnable that sets the canvas scale to one over its size scale, the same value
 * SquareResetScaleRunnable sets.
 */
package photogrid.photoeditor.makeupsticker.activity;

class SquareScaleRunnable implements Runnable {
    final SquareActivity activity;

    SquareScaleRunnable(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.canvasView.setScale(1.0f / activity.canvasView.getSizeScale());
    }
}
