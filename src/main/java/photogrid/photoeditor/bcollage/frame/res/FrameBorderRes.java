/*
 * Holds the eight image paths that make up one frame: four edges and four corners. These are plain
 * getters and setters. Nothing checks a path, so any part that was never set stays null, and a
 * caller drawing the frame must handle that.
 */
package photogrid.photoeditor.bcollage.frame.res;

import org.galmerix.lib.resource.BMWBRes;

/**
 * A frame drawn around the whole collage, made of eight images: the four edges (repeated along
 * the sides) and the four corners. Each is a path the frame list gives.
 */
public class FrameBorderRes extends BMWBRes {

    /**
     * The edge paths are the images repeated along each side. Left and right run vertically, and
     * top and bottom run horizontally between the corners.
     */
    private String leftEdge;
    private String rightEdge;
    private String topEdge;
    private String bottomEdge;
    /**
     * The corner paths are each drawn once, where two edges meet.
     */
    private String topLeftCorner;
    private String topRightCorner;
    private String bottomLeftCorner;
    private String bottomRightCorner;

    public String getLeftEdge() {
        return leftEdge;
    }

    public void setLeftEdge(String leftEdge) {
        this.leftEdge = leftEdge;
    }

    public String getRightEdge() {
        return rightEdge;
    }

    public void setRightEdge(String rightEdge) {
        this.rightEdge = rightEdge;
    }

    public String getTopEdge() {
        return topEdge;
    }

    public void setTopEdge(String topEdge) {
        this.topEdge = topEdge;
    }

    public String getBottomEdge() {
        return bottomEdge;
    }

    public void setBottomEdge(String bottomEdge) {
        this.bottomEdge = bottomEdge;
    }

    public String getTopLeftCorner() {
        return topLeftCorner;
    }

    public void setTopLeftCorner(String topLeftCorner) {
        this.topLeftCorner = topLeftCorner;
    }

    public String getTopRightCorner() {
        return topRightCorner;
    }

    public void setTopRightCorner(String topRightCorner) {
        this.topRightCorner = topRightCorner;
    }

    public String getBottomLeftCorner() {
        return bottomLeftCorner;
    }

    public void setBottomLeftCorner(String bottomLeftCorner) {
        this.bottomLeftCorner = bottomLeftCorner;
    }

    public String getBottomRightCorner() {
        return bottomRightCorner;
    }

    public void setBottomRightCorner(String bottomRightCorner) {
        this.bottomRightCorner = bottomRightCorner;
    }
}
