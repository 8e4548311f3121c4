/*
 * Glide target that shows a loaded drawable as the pay icon and the result of blurring it as the
 * banner image. toBitmap draws the drawable onto a new bitmap so FastBlurFilter has pixels to work
 * on.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import org.galmerix.lib.filter.cpu.blur.FastBlurFilter;

class DrawableBitmapTarget extends SimpleTarget<Drawable> {
    final DownloadActivity activity;

    DrawableBitmapTarget(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        activity.payIcon.setImageDrawable(drawable);
        if (drawable != null) {
            Bitmap bitmap = toBitmap(drawable);
            Bitmap bmp = FastBlurFilter.blur(bitmap, 45, false);
            activity.bannerView.setImageBitmap(bmp);
        }
    }

    /**
     * Always 300x300, whatever the drawable's own size, so non-square art is stretched; non-opaque
     * drawables get ARGB_8888 to keep transparency, opaque ones RGB_565 at half the memory per
     * pixel.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        int h = 300;
        int w = 300;

        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
