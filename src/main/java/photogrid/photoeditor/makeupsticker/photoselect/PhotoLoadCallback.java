/*
 * Media-load listener that forwards loaded photos to SinglePhotoSelectorBase.dispatchMediaLoaded
 * for the owner of its SelectDirClickListener.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import org.galmerix.lib.service.ImageMediaData;
import org.galmerix.lib.service.MediaResult;
import org.galmerix.lib.service.OnMediaLoadListener;

class PhotoLoadCallback implements OnMediaLoadListener {
    final SelectDirClickListener holder;
    PhotoLoadCallback(SelectDirClickListener dirClickListener){
        holder=dirClickListener;
    }
    @Override
    public void onPhotosLoaded(ImageMediaData photos) {
        // The cast throws if the loader delivers anything other than a MediaResult.
        SinglePhotoSelectorBase.dispatchMediaLoaded(holder.owner, (MediaResult) photos);
    }
}
