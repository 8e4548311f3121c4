/*
 * Receives the finished media scan, hands the result to the activity, stops the MediaService and
 * removes the progress dialog.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import org.galmerix.lib.service.MediaLoadResult;
import org.galmerix.lib.service.MediaService;
import org.galmerix.lib.service.OnMediaLoadListener;

class ConfirmLoadListener implements OnMediaLoadListener {

    final PhotoSelectActivity owner;

    ConfirmLoadListener(PhotoSelectActivity o) {
        owner = o;
    }

    @Override
    public void onMediaLoaded(MediaLoadResult list) {
        owner.showPhotos(list);
        // Stopped only after showPhotos has taken the result.
        MediaService.stop();
        owner.dismissProgress();
    }
}
