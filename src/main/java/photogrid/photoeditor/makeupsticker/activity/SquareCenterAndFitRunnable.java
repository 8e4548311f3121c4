/*
 * Runnable that centres the canvas and scales it so the current bitmap covers the whole view, as a
 * centre crop does.
 */
package photogrid.photoeditor.makeupsticker.activity;

class SquareCenterAndFitRunnable implements Runnable {
    final SquareActivity activity;

    SquareCenterAndFitRunnable(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.canvasView.setCenter();
        int w = activity.canvasView.getWidth();
        int h = activity.canvasView.getHeight();
        float scaleCenterCrop;
        // Example: a 1000×1000 view with a 500×1000 bitmap takes this branch, giving 1000 /
        // (1000·500/1000) = 2. The inner product uses integer division.
        if (activity.currentBitmap.getWidth() < activity.currentBitmap.getHeight()) {
            scaleCenterCrop = (float) w / (h * activity.currentBitmap.getWidth() / activity.currentBitmap.getHeight());
        } else {
            scaleCenterCrop = (float) h / (w * activity.currentBitmap.getHeight() / activity.currentBitmap.getWidth());
        }
        activity.canvasView.setScale(scaleCenterCrop / activity.canvasView.getSizeScale());
    }
}
