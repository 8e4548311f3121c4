/*
 * Glide target for the detail screen's banner. When the drawable arrives, it sizes the ImageView
 * to the full screen width and to the height the caller chose, then shows the drawable.
 */
package com.solrario.libstickercollage.stickervertical.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import org.galmerix.lib.util.DisplayUtil;

class DetailImageTarget extends SimpleTarget<Drawable> {
    final StickerMaterialDetailActivity activity;
    final ImageView imageView;
    final int targetSize;

    DetailImageTarget(StickerMaterialDetailActivity activity, ImageView imageView, int targetSize) {
        this.activity = activity;
        this.imageView = imageView;
        this.targetSize = targetSize;
    }


    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The caller passes two thirds of the screen width as targetSize, so a 1080 px wide screen
        // gives a 1080 x 720 banner.
        imageView.getLayoutParams().width = DisplayUtil.getScreenWidth(activity);
        imageView.getLayoutParams().height = targetSize;

        imageView.setImageDrawable(resource);
    }
}
