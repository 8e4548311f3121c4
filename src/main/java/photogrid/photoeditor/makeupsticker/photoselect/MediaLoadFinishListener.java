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
        activity.handleMediaLoaded(res);
        // The release comes after forwarding, so handleMediaLoaded runs while the service is still
        // held.
        MediaService.release();
    }
}
