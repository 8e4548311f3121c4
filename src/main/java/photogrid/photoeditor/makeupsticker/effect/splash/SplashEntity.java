/*
 * Data holder for one splash choice: four strings added to BMWBRes. SplashAdapter shows image as
 * the normal thumbnail and shows icon in its place when the item is selected. Frame and mask are
 * only stored and returned. toString prints just these four fields.
 */
package photogrid.photoeditor.makeupsticker.effect.splash;

import org.galmerix.lib.resource.BMWBRes;

/**
 * Splash 数据实体
 */
public class SplashEntity extends BMWBRes {

    private String icon;
    private String frame;
    private String mask;
    private String image;

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return "SplashEntity{" +
                "icon='" + icon + '\'' +
                ", image='" + image + '\'' +
                ", frame='" + frame + '\'' +
                ", mask='" + mask + '\'' +
                '}';
    }
}
