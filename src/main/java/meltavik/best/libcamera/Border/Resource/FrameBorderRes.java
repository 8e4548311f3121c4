/*
 * Image resource that adds the blend mode, alpha and offset values, category, border layout type
 * and aspect ratio that FrameBorderManager sets on each frame; only the layout type and aspect
 * ratio can be read back here.
 */
package meltavik.best.libcamera.Border.Resource;

import meltavik.best.libcamera.Border.BorderInfo;

import org.galmerix.lib.resource.BMWBImageRes;

public class FrameBorderRes extends BMWBImageRes {

    public enum LightMode {
        MULTIPLY,
        SCREEN,
        OVERLAY,
        LIGHTEN,
        DARKEN,
        BLEND_HARD_LIGHT,
        BLEND_SOFT_LIGHT,
        LINEAR_BURN,
        COLOR_BURN
    }

    /**
     * These defaults matter only for instances built outside FrameBorderManager. lightMode and
     * category stay null until set, the alphas start at 255, the offset at 20, the layout at
     * ONE_SINGLE and the aspect at 1.0.
     */
    private LightMode lightMode;
    private String category;
    private int lightAlpha = 255;
    private int lightOffset = 20;
    private int darkAlpha = 255;
    private BorderInfo.BorderType borderType = BorderInfo.BorderType.ONE_SINGLE;
    private float aspectRatio = 1.0f;

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setLightAlpha(int lightAlpha) {
        this.lightAlpha = lightAlpha;
    }
    public void setBorderType(BorderInfo.BorderType borderType) {
        this.borderType = borderType;
    }

    public void setLightMode(LightMode lightMode) {
        this.lightMode = lightMode;
    }

    public void setDarkAlpha(int darkAlpha) {
        this.darkAlpha = darkAlpha;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLightOffset(int lightOffset) {
        this.lightOffset = lightOffset;
    }

    public BorderInfo.BorderType getBorderType() {
        return borderType;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }
}
