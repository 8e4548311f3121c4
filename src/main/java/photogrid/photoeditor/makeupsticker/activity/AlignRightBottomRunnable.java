/*
 * Aligns the picture to the trailing edge: a portrait image, with width below height, goes right,
 * and a landscape or square one, such as 800 by 800, goes to the bottom.
 */
package photogrid.photoeditor.makeupsticker.activity;

class AlignRightBottomRunnable implements Runnable {
    final SquareActivity activity;

    AlignRightBottomRunnable(SquareActivity squareactivity) {
        activity = squareactivity;
    }

    @Override
    public void run() {
        if (activity.imageWidth < activity.imageHeight) {
            activity.canvasView.setRight();
            return;
        } else {
            activity.canvasView.setBottom();
            return;
        }
    }
}
