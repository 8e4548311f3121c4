/*
 * Describes one border style: asset paths for four corners and four edges, four insets and a scale
 * size. BorderComposer reads these values. Each load method decodes its named piece through
 * loadAssetBitmap, using the context given to the constructor. Every call decodes a fresh bitmap,
 * and the caller owns it.
 */
package photogrid.photoeditor.makeupsticker.square.border;

import android.content.Context;
import android.graphics.Bitmap;

public class TBorderRes extends AssetImageRes {

    public enum LineDrawMode {
        SCALE,
        TILE
    }

    /**
     * Asset paths of the eight border pieces. Each stays null until its setter runs, and while it
     * is null the matching load method returns null instead of reading an asset.
     */
    private String leftEdge;
    private String rightEdge;
    private String topEdge;
    private String bottomEdge;
    private String topLeftCorner;
    private String bottomLeftCorner;
    private String topRightCorner;
    private String bottomRightCorner;

    /**
     * BorderComposer.computeFitScale subtracts these insets from the 2048 canvas on each axis to
     * find the room left for the picture. buildBorderResult then divides them by that scale to get
     * insets in output pixels.
     */
    private int leftInset;//决定画布绘制最大区域
    private int topInset;
    private int rightInset;
    private int bottomInset;

    /**
     * When above zero, drawBorder scales the pieces by its border size over this value instead of
     * over the 2048 canvas, so they draw at their native size when the two are equal.
     */
    private int scaleSize;
    /**
     * The context every load method passes to loadAssetBitmap to reach the asset manager.
     */
    private Context context;

    /**
     * Keeps the context for later asset loads. No piece is read here, so a missing asset only
     * shows up when its load method runs.
     */
    public TBorderRes(Context mContext) {
        super();
        context = mContext;
    }

    public String getTopEdge() {
        return topEdge;
    }

    public void setLeftInset(int leftInset) {
        this.leftInset = leftInset;
    }

    public void setRightInset(int rightInset) {
        this.rightInset = rightInset;
    }

    public void setBottomEdge(String bottomEdge) {
        this.bottomEdge = bottomEdge;
    }

    public void setTopInset(int topInset) {
        this.topInset = topInset;
    }

    public void setBottomLeftCorner(String bottomLeftCorner) {
        this.bottomLeftCorner = bottomLeftCorner;
    }

    public void setBottomInset(int bottomInset) {
        this.bottomInset = bottomInset;
    }

    public void setTopLeftCorner(String topLeftCorner) {
        this.topLeftCorner = topLeftCorner;
    }

    public void setLeftEdge(String leftEdge) {
        this.leftEdge = leftEdge;
    }

    public void setBottomRightCorner(String bottomRightCorner) {
        this.bottomRightCorner = bottomRightCorner;
    }

    /**
     * Returns a newly decoded bitmap on each call. The caller must recycle it, as drawBorder does
     * once the piece is drawn.
     */
    public Bitmap loadBottomEdge() {
        return bottomEdge != null ? loadAssetBitmap(context, bottomEdge) : null;
    }

    public void setTopRightCorner(String topRightCorner) {
        this.topRightCorner = topRightCorner;
    }

    public String getBottomEdge() {
        return bottomEdge;
    }

    public void setRightEdge(String rightEdge) {
        this.rightEdge = rightEdge;
    }

    public int getLeftInset() {
        return leftInset;
    }

    public void setTopEdge(String topEdge) {
        this.topEdge = topEdge;
    }

    public int getRightInset() {
        return rightInset;
    }

    public int getTopInset() {
        return topInset;
    }

    public int getBottomInset() {
        return bottomInset;
    }

    public Bitmap loadLeftEdge() {
        return leftEdge != null ? loadAssetBitmap(context, leftEdge) : null;
    }

    public Bitmap loadBottomLeftCorner() {
        return bottomLeftCorner != null ? loadAssetBitmap(context, bottomLeftCorner) : null;
    }

    public String getBottomLeftCorner() {
        return bottomLeftCorner;
    }

    public Bitmap loadTopLeftCorner() {
        return topLeftCorner != null ? loadAssetBitmap(context, topLeftCorner) : null;
    }

    public String getTopLeftCorner() {
        return topLeftCorner;
    }

    public String getLeftEdge() {
        return leftEdge;
    }


    public int getScaleSize() {
        return scaleSize;
    }


    public Bitmap loadRightEdge() {
        return rightEdge != null ? loadAssetBitmap(context, rightEdge) : null;
    }

    public Bitmap loadBottomRightCorner() {
        return bottomRightCorner != null ? loadAssetBitmap(context, bottomRightCorner) : null;
    }

    public String getBottomRightCorner() {
        return bottomRightCorner;
    }

    public Bitmap loadTopRightCorner() {
        return topRightCorner != null ? loadAssetBitmap(context, topRightCorner) : null;
    }

    public String getTopRightCorner() {
        return topRightCorner;
    }

    public String getRightEdge() {
        return rightEdge;
    }

    public Bitmap loadTopEdge() {
        return topEdge != null ? loadAssetBitmap(context, topEdge) : null;
    }

}
