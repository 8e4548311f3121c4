/*
 * Receives each loaded sticker bitmap for MakeUpListener and adds it to the activity's sticker
 * view. If the text layer or its sticker view is null, the bitmap is skipped without notice. A
 * failed load shows a long toast.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import org.galmerix.lib.resource.BMWBImageRes;

import photogrid.photoeditor.makeupsticker.widget.label.ISShowTextStickerView;

class StickerLoadListener implements BMWBImageRes.LoadCallback {
    final MakeUpListener owner;

    StickerLoadListener(MakeUpListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {

        if (owner.owner.textView != null) {
            ISShowTextStickerView showTextView = (ISShowTextStickerView) owner.owner.textView.getShowTextView();
            if (showTextView != null) {
                showTextView.addSticker(bitmap);
            }
        }
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(owner.owner, "Resource Load faile !", Toast.LENGTH_LONG).show();
    }
}
