/*
 * When a background animation ends, this swaps the SizeViewRename's bottom background layer for
 * its current background. Before that, it recycles the old layer's bitmap drawable, unless the new
 * background wraps the same bitmap.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

class BackgroundAnimationListener implements Animation.AnimationListener {
    final SizeViewRename sizeView;

    BackgroundAnimationListener(final SizeViewRename sizeView) {
        this.sizeView = sizeView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Read before the layer is cleared, so the old drawable can still be recycled afterwards.
        Drawable oldDrawable = sizeView.bgBottomView.getBackground();
        sizeView.setBackgroudBottom(null);

        if (oldDrawable instanceof BitmapDrawable) {
            Bitmap oldBitmap = ((BitmapDrawable) oldDrawable).getBitmap();
            Drawable newDrawable = sizeView.background;

            if (!(newDrawable instanceof BitmapDrawable)) {
                sizeView.recycleDrawable(oldDrawable);
            } else if (oldBitmap != ((BitmapDrawable) newDrawable).getBitmap()) {
                sizeView.recycleDrawable(oldDrawable);
            }
        }

        sizeView.setBackgroudBottom(sizeView.background);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
