/*
 * Holds one set of integer adjustment and makeup values with plain getters and setters, and no
 * range checks or listeners. Most values start at 50; blur, vignette, shadow and fade start at 0.
 */
package photogrid.photoeditor.makeupsticker.square.adjust;

public class AdjustValues {
    private int brightness = 50;
    private int contrast = 50;
    private int saturation = 50;
    private int hue = 50;
    private int sharpness = 50;
    private int warmth = 50;
    private int tint = 50;

    private int blur = 0;
    private int vignette = 0;
    private int shadow = 0;
    private int highlight = 50;

    private int lipstick = 50;

    public int getEyeshadow() {
        return eyeshadow;
    }

    public void setEyeshadow(int eyeshadow) {
        this.eyeshadow = eyeshadow;
    }

    /**
     * Declared after its accessors, which Java allows; it starts at 50 like lipstick.
     */
    private int eyeshadow  = 50;

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getContrast() {
        return contrast;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public int getHue() {
        return hue;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getLipstick() {
        return lipstick;
    }

    public void setLipstick(int lipstick) {
        this.lipstick = lipstick;
    }


    /**
     * getTint and setTint both use the warmth field, so a value given to setTint comes back from
     * getTint and from no other getter.
     */
    public int getTint() {
        return warmth;
    }

    public void setTint(int tint) {
        this.warmth = tint;
    }



    public int getShadow() {
        return shadow;
    }

    public void setShadow(int shadow) {
        this.shadow = shadow;
    }

    public int getBlur() {
        return blur;
    }

    public void setBlur(int blur) {
        this.blur = blur;
    }

    public int getHighlight() {
        return highlight;
    }

    public void setHighlight(int highlight) {
        this.highlight = highlight;
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public int getVignette() {
        return vignette;
    }

    public void setVignette(int vignette) {
        this.vignette = vignette;
    }

    /**
     * getWarmth and setWarmth both use the tint field, so a value passed to setWarmth is returned
     * by getWarmth.
     */
    public int getWarmth() {
        return tint;
    }

    public void setWarmth(int warmth) {
        this.tint = warmth;
    }

    public int getSharpness() {
        return sharpness;
    }

    public void setSharpness(int sharpness) {
        this.sharpness = sharpness;
    }

    /**
     * Declared last but initialised with the other fields when an instance is created, so getFade
     * returns 0 on a fresh object.
     */
    private int fade = 0;


    public int getFade() {
        return fade;
    }

    public void setFade(int fade) {
        this.fade = fade;
    }
}
