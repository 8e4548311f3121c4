/*
 * Adds an asynchronously loaded sticker bitmap straight to the free view, or shows a long toast
 * when loading fails; TextStickerLoadCallback targets the text sticker view instead.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.graphics.Bitmap;
import android.widget.Toast;

import org.galmerix.lib.resource.BMWBImageRes;

class StickerImageLoadCallback implements BMWBImageRes.ImageLoadCallback {
    final TemplateFreeCollageActivityNew activity;

    StickerImageLoadCallback(TemplateFreeCollageActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(activity, "Resource Load faile !", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        activity.freeView.addSticker(bitmap);
    }
}
