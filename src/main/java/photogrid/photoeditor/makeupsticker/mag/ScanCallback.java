/*
 * Keeps the scan type given at creation and passes it back with the result to onScanResult, so one
 * method can tell the scan kinds apart.
 */
package photogrid.photoeditor.makeupsticker.mag;

import org.galmerix.lib.service.MediaScanResult;
import org.galmerix.lib.service.OnMediaScanListener;

class ScanCallback implements OnMediaScanListener {
    final ThemePhotoSelectView view;
    final ThemePhotoSelectView.SCANTYPE scanType;

    ScanCallback(ThemePhotoSelectView view, ThemePhotoSelectView.SCANTYPE scanType) {
        this.view = view;
        this.scanType = scanType;
    }

    @Override
    public void onMediaScanned(MediaScanResult result) {
        view.onScanResult(result, scanType);
    }
}
