/*
 * Gradient background resource. buildDrawable turns the stored gradient type, orientation and
 * colors into a new GradientDrawable, which BackgroundAdapter sets as a swatch background.
 */
package com.prinoto.libfreecollage.widget.bg;

import android.graphics.drawable.GradientDrawable;

import org.galmerix.lib.resource.BMWBImageRes;

public class GradientImageRes extends BMWBImageRes {

    int gradientType = GradientDrawable.LINEAR_GRADIENT;

    GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    int[] colors = new int[2];

    public void setGradientType(int gradientType) {
        this.gradientType = gradientType;
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /**
     * Sweep and radial read colors[0] and colors[1], so colors needs at least two entries for
     * those types.
     */
    public GradientDrawable buildDrawable() {
        GradientDrawable drawable = new GradientDrawable(this.orientation, this.colors);
        // Sweep repeats the first color at the end, turning {A, B} into {A, B, A}, so the sweep
        // closes on the color it starts with.
        if(this.gradientType == GradientDrawable.SWEEP_GRADIENT){
            drawable = new GradientDrawable(this.orientation, new int[]{colors[0], colors[1], colors[0]});
        }

        // Radial reverses the two colors so colors[1] sits at the center, with a radius of 360
        // pixels.
        if(this.gradientType == GradientDrawable.RADIAL_GRADIENT){
            drawable = new GradientDrawable(this.orientation, new int[]{colors[1] ,colors[0]});
            drawable.setGradientRadius(360f);
        }
        drawable.setGradientType(this.gradientType);

        return drawable;
    }


}
