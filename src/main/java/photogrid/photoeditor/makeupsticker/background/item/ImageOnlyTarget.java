package photogrid.photoeditor.makeupsticker.background.item;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts a loaded background into the view: an ImageView shows it as its image, and any other view
 * gets it as its background, as BackgroundDrawableTarget does.
 */
class ImageOnlyTarget extends SimpleTarget<Drawable> {

    final UrlBackgroundItem item;
    final View view;

    ImageOnlyTarget(UrlBackgroundItem item, View view) {
        this.item = item;
        this.view = view;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(resource);
        } else {
            view.setBackground(resource);
        }
    }
}
