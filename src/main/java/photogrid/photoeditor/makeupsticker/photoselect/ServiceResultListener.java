/*
 * Receives photo folders from PhotoService for SelectDirClickListener, passes them to the selector
 * through SinglePhotoSelectorBase.dispatchMediaLoaded, then releases the service singleton.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import org.galmerix.lib.service.PhotoService;
import org.galmerix.lib.service.PhotoServiceListener;
import org.galmerix.lib.service.PhotoServiceResult;

class ServiceResultListener implements PhotoServiceListener {
    final SelectDirClickListener owner;

    ServiceResultListener(SelectDirClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onLoaded(PhotoServiceResult imageFolder) {
        SinglePhotoSelectorBase.dispatchMediaLoaded(this.owner.owner, imageFolder);
        PhotoService.release();
    }
}
