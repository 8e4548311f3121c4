/*
 * Aligns the picture to the leading edge: a portrait image, with width below height, goes left,
 * and a landscape or square one goes to the top.
 */
package photogrid.photoeditor.makeupsticker.activity;

class AlignLeftTopRunnable implements Runnable {
    final SquareActivity activity;

    AlignLeftTopRunnable(SquareActivity squareactivity) {
        activity = squareactivity;
    }

    @Override
    public void run() {
        if (activity.imageWidth < activity.imageHeight) {
            activity.canvasView.setLeft();
            return;
        } else {
            activity.canvasView.setTop();
            return;
        }
    }
}
