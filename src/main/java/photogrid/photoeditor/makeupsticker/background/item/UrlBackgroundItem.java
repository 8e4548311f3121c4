/*
 * Background item loaded from one URL string that serves for both thumbnail and full background.
 * Glide fetches it centre-cropped and passes the drawable to ImageOnlyAltTarget for thumbnails and
 * to ImageOnlyTarget for backgrounds.
 */
package photogrid.photoeditor.makeupsticker.background.item;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public class UrlBackgroundItem extends BackgroundItem {

    private String url;

    public UrlBackgroundItem(String url) {
        this.url = url;
    }

    @Override
    public void loadIcon(View targetView, int reqSize, int reqScale, Bitmap sourceBitmap) {

        // targetView must not be null, since its context is read without a check; sourceBitmap
        // plays no part.
        BaseRequestOptions<?> options = new RequestOptions().centerCrop();

        // A fixed size applies only when both values are positive, width from reqSize and height
        // from reqScale.
        if (reqSize > 0 && reqScale > 0) {
            options = ((RequestOptions) options).override(reqSize, reqScale);
        }

        Glide.with(targetView.getContext())
                .load(url)
                .apply(options).into(new ImageOnlyAltTarget(this, targetView));
    }

    @Override
    public void loadBackground(View targetView, int reqSize, int reqScale, Bitmap sourceBitmap) {

        BaseRequestOptions<?> options = new RequestOptions().centerCrop();

        if (reqSize > 0 && reqScale > 0) {
            options = ((RequestOptions) options).override(reqSize, reqScale);
        }

        Glide.with(targetView.getContext())
                .load(url)
                .apply(options).into(new ImageOnlyTarget(this, targetView));
    }

    /**
     * Affects only loads started after this call.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
