/*
 * Passes the asynchronous media scanner's result back to a ThemePhotoSelectView, along with the
 * scan type that started it.
 */
package photogrid.photoeditor.makeupsticker.mag;

import org.galmerix.lib.service.AsyncMediaScanner;
import org.galmerix.lib.service.MediaScanResult;
import org.galmerix.lib.service.OnMediaScanListener;

class MediaScanCallback implements OnMediaScanListener {
    final ThemePhotoSelectView view;
    final ThemePhotoSelectView.SCANTYPE scanType;
    MediaScanCallback(ThemePhotoSelectView view, ThemePhotoSelectView.SCANTYPE type){
        this.view = view;
        this.scanType = type;
    }
    @Override
    public void onScanFinished(MediaScanResult result) {
        view.onScanResult(result, scanType);
        // The shared AsyncMediaScanner is released after each result, once the view has used it;
        // startScan calls init again before the next scan.
        AsyncMediaScanner.release();
    }
}
