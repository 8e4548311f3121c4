/*
 * Runs later through CameraBgAdView.releaseAd. It detaches any bitmap from the view's image view,
 * then recycles the cached bitmap once and clears the field, so later runs skip it.
 */
package photogrid.photoeditor.makeupsticker.view;

class BgRecycleRunnable implements Runnable {
    final CameraBgAdView view;

    BgRecycleRunnable(final CameraBgAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.imageView.setImageBitmap(null);

        if (this.view.cachedBitmap != null && !this.view.cachedBitmap.isRecycled()) {
            this.view.cachedBitmap.recycle();
            this.view.cachedBitmap = null;
        }
    }
}
