package photogrid.photoeditor.makeupsticker.free;

import android.graphics.Bitmap;

import org.galmerix.lib.resource.BMWBImageRes;

/**
 * Takes a sticker from the sticker intent the way StickerImageLoadCallback takes a picked one.
 */
class StickerLoadListener extends StickerImageLoadCallback implements BMWBImageRes.LoadCallback {
    StickerLoadListener(TemplateFreeCollageActivityNew activity) {
        super(activity);
    }

    @Override
    public void onLoadSuccess(Bitmap bitmap) {
        onImageLoaded(bitmap);
    }
}
