/*
 * Rescales the canvas by the reciprocal of its current size scale, so a scale of 2 gives
 * scaleBy(0.5).
 */
package photogrid.photoeditor.makeupsticker.activity;

class ScaleToFitRunnable implements Runnable {
    final SquareActivity activity;

    ScaleToFitRunnable(SquareActivity squareactivity) {
        activity = squareactivity;
    }

    @Override
    public void run() {
        activity.canvasView.scaleBy(1.0F / activity.canvasView.getSizeScale());
    }
}
