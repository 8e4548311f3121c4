/*
 * Asks the system media scanner to index the captured photo, then posts a CameraScanRunnable on
 * the view's handler to run 600 ms later.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

class MediaScanRunnable implements Runnable {
    final ThemePhotoSelectView view;

    MediaScanRunnable(ThemePhotoSelectView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            String path = view.captureFile.getAbsolutePath();
            Uri uri = Uri.fromFile(new File(path));
            // The broadcast is asynchronous and nothing waits for the scanner, so the fixed delay
            // is the only spacing between request and rescan.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            view.getContext().sendBroadcast(intent);
            view.handler.postDelayed(new CameraScanRunnable(this), 600l);
        } catch (Exception e) {
            // An exception here, such as from a null captureFile, is printed and the rescan is not
            // posted.
            e.printStackTrace();
        }
    }
}
