/*
 * Opens the sticker panel, passing false, only when the pending function name is exactly
 * "sticker".
 */
package photogrid.photoeditor.makeupsticker.activity;

class StickerRunnable implements Runnable {
    final SquareActivity activity;

    StickerRunnable(SquareActivity squareactivity) {
        activity = squareactivity;
    }

    @Override
    public void run() {
        if (activity.functionName.equals("sticker")) {
            activity.showStickerPanel(false);
        }
    }
}
