/*
 * Glide listener for the rate dialog's GIF banner; both callbacks return false, so Glide still
 * handles the result itself, showing the GIF or applying its own failure handling.
 */
package photogrid.photoeditor.makeupsticker.rate;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<com.bumptech.glide.load.resource.gif.GifDrawable> {
    final RateDialogFragment owner;

    ImageLoadListener(RateDialogFragment owner) {
        this.owner = owner;
    }

    /**
     * Returning false hands the failure to Glide's default handling; the exception is not logged
     * here.
     */
    @Override
    public boolean onLoadFailed(@Nullable GlideException exception, Object model,
            Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, Object model,
            Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
