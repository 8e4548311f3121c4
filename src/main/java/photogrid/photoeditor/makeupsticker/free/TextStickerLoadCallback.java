/*
 * Adds a loaded sticker image to the text sticker view of the activity that StickerPanelListener
 * belongs to, or shows a long toast when loading fails.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.graphics.Bitmap;
import android.widget.Toast;

import photogrid.photoeditor.makeupsticker.widget.label.ISShowTextStickerView;

import org.galmerix.lib.resource.BMWBImageRes;

class TextStickerLoadCallback implements BMWBImageRes.ImageLoadCallback {
    final StickerPanelListener host;
    TextStickerLoadCallback(StickerPanelListener host) {
        this.host = host;
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(host.activity, "Resource Load faile !", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        // The image arrives some time after the request, so textView and its show view are both
        // checked, and the bitmap is dropped if either is null.
        if (host.activity.textView == null) {
            return;
        }

        ISShowTextStickerView showTextView = (ISShowTextStickerView) host.activity.textView.getShowTextView();
        if (showTextView != null) {
            // 添加贴纸
            showTextView.addSticker(bitmap);
        }
    }
}
