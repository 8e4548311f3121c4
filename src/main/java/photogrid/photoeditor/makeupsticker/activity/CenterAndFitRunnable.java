/*
 * Centers the picture, then zooms so its shorter side fills the canvas.
 */
package photogrid.photoeditor.makeupsticker.activity;

class CenterAndFitRunnable implements Runnable {
    final SquareActivity activity;

    CenterAndFitRunnable(SquareActivity squareactivity) {
        activity = squareactivity;
    }

    @Override
    public void run() {
        activity.canvasView.setCenter();
        int i = activity.canvasView.getWidth();
        int j = activity.canvasView.getHeight();
        float f;
        // For a 1000x800 canvas and a 600x900 bitmap, integer math gives 800*600/900 = 533, so f =
        // 1000/533 ≈ 1.88.
        if (activity.currentBitmap.getWidth() < activity.currentBitmap.getHeight()) {
            f = (float)i / (j * activity.currentBitmap.getWidth() / activity.currentBitmap.getHeight());
        } else {
            f = (float)j / (i * activity.currentBitmap.getHeight() / activity.currentBitmap.getWidth());
        }
        // Dividing by getSizeScale makes f relative, so a target of 1.88 at scale 2 passes 0.94.
        activity.canvasView.scaleBy(f / activity.canvasView.getSizeScale());
    }
}
