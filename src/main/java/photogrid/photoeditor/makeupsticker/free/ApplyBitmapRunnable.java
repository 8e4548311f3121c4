/*
 * Runs after the delay that BitmapReadyListener posts, and passes the activity's current
 * frameBitmap field to processBitmap.
 */
package photogrid.photoeditor.makeupsticker.free;

class ApplyBitmapRunnable implements Runnable {
    final BitmapReadyListener host;
    ApplyBitmapRunnable(BitmapReadyListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.processBitmap(host.activity.frameBitmap);
    }
}
