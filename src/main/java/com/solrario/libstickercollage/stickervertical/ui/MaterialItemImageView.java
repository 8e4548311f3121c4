/*
 * Online image view whose height follows its width times the drawable's height-to-width ratio.
 * Thumbnails therefore keep their proportions at whatever width the parent gives.
 */
package com.solrario.libstickercollage.stickervertical.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import org.galmerix.lib.onlineImage.BMImageViewOnline;

/**
 * 高度按图片宽高比随宽度计算
 */

public class MaterialItemImageView extends BMImageViewOnline {
    public MaterialItemImageView(Context context) {
        this(context, null);
    }

    public MaterialItemImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialItemImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Without a drawable, the measurement from the superclass stands unchanged.
        if (getDrawable() != null) {
            // Example: a 200 x 100 drawable gives r = 0.5, so a measured width of 270 becomes a
            // height of 135.
            float r = (float) getDrawable().getIntrinsicHeight() / (float) getDrawable().getIntrinsicWidth();

            if (getMeasuredWidth() >= 0) {
                setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * r));
            }
        }
    }
}
