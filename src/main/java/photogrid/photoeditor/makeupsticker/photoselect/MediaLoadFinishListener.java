package photogrid.photoeditor.makeupsticker.photoselect;

import org.galmerix.lib.service.MediaLoadResult;
import org.galmerix.lib.service.MediaService;
import org.galmerix.lib.service.OnMediaLoadedListener;

/**
 * Forwards loaded media to the photo selector, then releases the media service.
 */
class MediaLoadFinishListener implements OnMediaLoadedListener {

    final SinglePhotoSelectorBase activity;

    MediaLoadFinishListener(SinglePhotoSelectorBase activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaLoaded(MediaLoadResult res) {
        SinglePhotoSelectorBase.dispatchMediaLoaded(activity, res);
        // The release comes after forwarding, so the selector gets the result while the service is still
        // held.
        MediaService.release();
    }
}
