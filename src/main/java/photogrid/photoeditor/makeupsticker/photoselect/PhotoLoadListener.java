/*
 * Shows a finished media scan through the activity and dismisses progress. Unlike
 * ConfirmLoadListener, it leaves the MediaService running.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import org.galmerix.lib.service.MediaLoadResult;
import org.galmerix.lib.service.OnMediaLoadListener;

class PhotoLoadListener implements OnMediaLoadListener {
    final PhotoSelectActivity owner;

    PhotoLoadListener(PhotoSelectActivity o) {
        owner = o;
    }

    @Override
    public void onMediaLoaded(MediaLoadResult list) {
        owner.showPhotos(list);
        owner.dismissProgress();
    }
}
