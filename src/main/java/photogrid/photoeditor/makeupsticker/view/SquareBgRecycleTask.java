/*
 * Delayed cleanup for SquareBgAdView: detaches the image before recycling, so the view never draws
 * a recycled bitmap.
 */
package photogrid.photoeditor.makeupsticker.view;

class SquareBgRecycleTask implements Runnable {
    final SquareBgAdView bgView;

    SquareBgRecycleTask(SquareBgAdView squareBgView) {
        this.bgView = squareBgView;
    }

    @Override
    public void run() {
        this.bgView.imageView.setImageBitmap(null);
        if (this.bgView.bitmap != null && !this.bgView.bitmap.isRecycled()) {
            this.bgView.bitmap.recycle();
            // Nulling makes a repeat run skip recycling.
            this.bgView.bitmap = null;
        }
    }
}
