/*
 * Takes the bitmap returned by the crop screen and makes it the square editor's working image,
 * reaching SquareActivity through the owner of SquareEditListener. It pushes the bitmap into the
 * canvas and stores its size, resets the bitmap history to this single image, and then flags a
 * redraw and lays the view out again under the current fit mode.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.graphics.Bitmap;

import java.util.ArrayList;

import photogrid.photoeditor.makeupsticker.widget.crop.CropActivity;

class CropResultListener implements CropActivity.OnResultBmpListener {
    final SquareEditListener owner;

    CropResultListener(SquareEditListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapCropped(Bitmap bmp) {

        // The branch recycles currentBitmap. If the crop screen returned that same instance, the
        // bitmap just handed back would be recycled, so identical results are skipped.
        if (bmp != owner.owner.currentBitmap) {
            if (owner.owner.canvasView != null) {
                owner.owner.canvasView.setPictureImageBitmap(bmp, false);
                owner.owner.imageWidth = bmp.getWidth();
                owner.owner.imageHeight = bmp.getHeight();
            }

            if (owner.owner.bitmapHistory == null) {
                owner.owner.bitmapHistory = new ArrayList<Bitmap>();
            }

            // History restarts at the crop. The old bitmap is recycled before currentBitmap is
            // replaced, so the history ends up holding only the new bitmap.
            owner.owner.bitmapHistory.clear();
            owner.owner.recycleBitmap(owner.owner.currentBitmap);
            owner.owner.currentBitmap = bmp;
            owner.owner.bitmapHistory.add(owner.owner.currentBitmap);
            owner.owner.needsRedraw = true;

            owner.owner.layoutImageView(owner.owner.fitToScreen);
            owner.owner.setTouchLocked(owner.owner.fitToScreen);

        }

    }
}
