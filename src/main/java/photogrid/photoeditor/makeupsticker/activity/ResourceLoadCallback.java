/*
 * Receives the result of loading a sticker image for the sticker panel. A failure shows a long
 * toast; a success adds the bitmap as a sticker to the text view's show-text sticker view.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import org.galmerix.lib.resource.BMWBImageRes;

import photogrid.photoeditor.makeupsticker.widget.label.ISShowTextStickerView;

class ResourceLoadCallback implements BMWBImageRes.LoadCallback {
    final StickerPanelListener owner;

    ResourceLoadCallback(StickerPanelListener stickerpanellistener) {
        owner = stickerpanellistener;
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(owner.activity, "Resource Load faile !", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoadSuccess(Bitmap bitmap) {
        // If the text view or its show-text view is missing, the loaded bitmap is dropped
        // silently.
        if (owner.activity.textView != null) {
            ISShowTextStickerView ishowtextview = (ISShowTextStickerView) owner.activity.textView.getShowTextView();
            if (ishowtextview != null) {
                ishowtextview.addSticker(bitmap);
            }
        }
    }
}
