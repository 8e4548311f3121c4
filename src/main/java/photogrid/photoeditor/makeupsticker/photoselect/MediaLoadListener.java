/*
 * Relays each finished media load, with the activity given at construction, to the static
 * dispatchMediaLoaded of SinglePhotoSelectorBase; unlike MediaLoadFinishListener it never calls
 * MediaService.release.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import org.galmerix.lib.service.MediaLoadResult;
import org.galmerix.lib.service.OnMediaLoadedListener;

/**
 * Forwards loaded media to the photo selector.
 */
class MediaLoadListener implements OnMediaLoadedListener {

    final SinglePhotoSelectorBase activity;

    MediaLoadListener(SinglePhotoSelectorBase activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaLoaded(MediaLoadResult res) {
        SinglePhotoSelectorBase.dispatchMediaLoaded(activity, res);
    }
}
