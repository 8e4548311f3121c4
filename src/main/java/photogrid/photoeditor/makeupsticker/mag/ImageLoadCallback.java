/*
 * Receives the result of loading one sticker image: on success the bitmap is added to the given
 * sticker view, and on failure a long toast is shown on the owner's activity.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.graphics.Bitmap;
import android.widget.Toast;

import org.galmerix.lib.resource.BMWBImageRes;

import photogrid.photoeditor.makeupsticker.widget.label.ISShowTextStickerView;

class ImageLoadCallback implements BMWBImageRes.OnImageLoadListener {
    final ISShowTextStickerView view;
    final ThemeStickerListener owner;
    ImageLoadCallback(ThemeStickerListener owner, ISShowTextStickerView view){
        this.owner = owner;
        this.view = view;
    }
    @Override
    public void onImageLoadFail() {
        Toast.makeText(owner.activity, "Resource Load faile !", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onImageLoadFinish(Bitmap bitmap) {
        // The bitmap is dropped without being added when the activity's textView or the target
        // view is null.
        if (owner.activity.textView != null && view != null) {
            view.addSticker(bitmap);
        }
    }
}
