/*
 * Delayed cleanup for CollageBgAdView: clears the image view first, so it never draws a recycled
 * bitmap, then recycles the cached bitmap once.
 */
package photogrid.photoeditor.makeupsticker.view;

class CollageBgRecycleTask implements Runnable {
    final CollageBgAdView bgView;

    CollageBgRecycleTask(CollageBgAdView collageBgView) {
        this.bgView = collageBgView;
    }

    @Override
    public void run() {
        this.bgView.imageView.setImageBitmap(null);
        if (this.bgView.cachedBitmap != null && !this.bgView.cachedBitmap.isRecycled()) {
            this.bgView.cachedBitmap.recycle();
            this.bgView.cachedBitmap = null;
        }
    }
}
