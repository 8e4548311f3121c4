package photogrid.photoeditor.makeupsticker.collage.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import org.galmerix.lib.resource.BMWBImageRes;

/** Sticker image load callback that adds the loaded bitmap to the collage. */
class ImageLoadListener2 implements BMWBImageRes.ImageLoadCallback {
    ImageLoadListener2(StickerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(owner.activity, "Resource Load faile !", Toast.LENGTH_LONG).show();
    }

    /**
     * The load can finish after the screen is gone. A null bottomPanel or a missing faces view
     * makes the bitmap be dropped silently.
     */
    @Override
    public void onBitmapLoaded(Bitmap stickerBitmap) {
        if (owner.activity.bottomPanel == null) {
            return;
        }
        if (owner.activity.collageView.getSfcView_faces() == null) {
            return;
        }
        // Each bitmap in a batch arrives in its own callback and is added separately.
        owner.activity.collageView.setBitmap(stickerBitmap);
    }

    final StickerListener owner;
}
