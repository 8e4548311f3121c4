/*
 * Posted on the view's handler after the captured file's scan broadcast; asks the view to start a
 * scan of type CAREMA_SCAN.
 */
package photogrid.photoeditor.makeupsticker.mag;

class CameraScanRunnable implements Runnable {
    final MediaScanRunnable outer;

    CameraScanRunnable(MediaScanRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        ThemePhotoSelectView.SCANTYPE type = ThemePhotoSelectView.SCANTYPE.CAREMA_SCAN;
        outer.view.startScan(type);
    }
}
