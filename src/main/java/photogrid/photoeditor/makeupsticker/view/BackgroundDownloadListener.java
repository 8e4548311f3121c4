/*
 * Image-load listener bound to one SizeViewRename and one BackgroundResource. It hands a loaded
 * bitmap to SizeViewRename.setPictureBackground together with that resource, and does nothing on a
 * load failure.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.graphics.Bitmap;

import org.galmerix.lib.onlineImage.OnlineImageLoader;

import photogrid.photoeditor.bcollage.resource.background.BackgroundResource;

class BackgroundDownloadListener implements OnlineImageLoader.OnImageLoadListener {
    final SizeViewRename sizeView;

    /**
     * The resource the bitmap is applied with, fixed when the load was started.
     */
    final BackgroundResource resource;

    BackgroundDownloadListener(final SizeViewRename sizeView, final BackgroundResource resource) {
        this.sizeView = sizeView;
        this.resource = resource;
    }

    @Override
    public void onImageLoadSuccess(Bitmap bitmap) {
        SizeViewRename.setPictureBackground(this.sizeView, bitmap, this.resource);
    }

    @Override
    public void onImageLoadFail(Exception e) {

    }
}
