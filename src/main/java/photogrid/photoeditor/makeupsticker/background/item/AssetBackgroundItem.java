/*
 * Background item whose picture and thumbnail live in the APK assets. Each load asks Glide for the
 * asset URL, centre-cropped, and hands the drawable to a target that applies it to the given view.
 */
package photogrid.photoeditor.makeupsticker.background.item;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public class AssetBackgroundItem extends BackgroundItem {

    private String backgroundPath;
    private String iconPath;

    public AssetBackgroundItem(String backgroundPath, String iconPath) {
        this.backgroundPath = backgroundPath;
        this.iconPath = iconPath;
    }

    @Override
    public void loadIcon(View targetView, int reqSize, int reqScale, Bitmap sourceBitmap) {

        // A null view or an empty icon path ends the call without a request; sourceBitmap plays no
        // part for this item.
        if (targetView == null || TextUtils.isEmpty(iconPath)) {
            return;
        }

        BaseRequestOptions<?> options = new RequestOptions().centerCrop();

        // The size is fixed only when both values are positive, width from reqSize and height from
        // reqScale; for example 120 and 0 leave it unset.
        if (reqSize > 0 && reqScale > 0) {
            options = ((RequestOptions) options).override(reqSize, reqScale);
        }

        Glide.with(targetView.getContext())
                .load("file:///android_asset/" + iconPath)
                .apply(options).into(new IconDrawableTarget(this, targetView));
    }

    @Override
    public void loadBackground(View targetView, int reqSize, int reqScale, Bitmap sourceBitmap) {

        if (targetView == null || TextUtils.isEmpty(backgroundPath)) {
            return;
        }

        BaseRequestOptions<?> options = new RequestOptions().centerCrop();

        if (reqSize > 0 && reqScale > 0) {
            options = ((RequestOptions) options).override(reqSize, reqScale);
        }

        Glide.with(targetView.getContext())
                .load("file:///android_asset/" + backgroundPath)
                .apply(options).into(new BackgroundDrawableTarget(this, targetView));
    }
}
