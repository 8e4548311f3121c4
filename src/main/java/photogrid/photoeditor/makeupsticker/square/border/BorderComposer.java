/*
 * Builds a border bitmap the size of the output picture from a TBorderRes. It starts from a
 * stretched alpha background, pins four scaled corner pieces to the corners, and repeats four edge
 * pieces into the gaps between them. buildBorderResult is the entry point. It calls drawBorder
 * with sample sizes 1, 2 and then 4 while drawing runs out of memory. It then pairs the bitmap
 * with insets derived from computeFitScale in a BorderRenderer. All sizes are measured against the
 * shared 2048-pixel canvasSize, and corners and tiled edges are recycled right after they are
 * drawn.
 */
package photogrid.photoeditor.makeupsticker.square.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.application.PhotoMakerupApplication;

public class BorderComposer {

    /**
     * The reference size used both for the picture's fit scale and for the piece scale. It is
     * static and not final, so every call shares it.
     */
    static int canvasSize = 2048;

    /**
     * Returns the factor that fits a width×height picture inside the canvas minus its insets,
     * taking the smaller axis so both fit. For 1000×800 with all insets 100: widthScale =
     * 1848/1000 = 1.848 and heightScale = 1848/800 = 2.31, so the result is 1.848. A zero size
     * gives an infinite ratio on that axis, so the other axis decides.
     */
    protected static float computeFitScale(int width, int height, TBorderRes border) {
        float scale;
        float widthScale = (float) (canvasSize - border.getLeftInset() - border.getRightInset()) / (float) width;
        float heightScale = (float) (canvasSize - border.getTopInset() - border.getBottomInset()) / (float) height;
        if (widthScale < heightScale) {
            scale = widthScale;
        } else {
            scale = heightScale;
        }

        return scale;
    }

    /**
     * Rounds source×scale to the nearest integer, with halves going up. For example, 25×0.5 = 12.5
     * gives 13, and 39×0.5 = 19.5 gives 20. Inputs here are piece sizes, so the product is never
     * negative.
     */
    private static int scaleDimension(int source, float scale) {
        float value = source * scale;
        int resultVal = (int) value;
        if (Math.abs(value - (float) resultVal) >= 0.5f) {
            resultVal = resultVal + 1;
        }
        return resultVal;
    }

    /**
     * Draws onto a new finalWidth×finalHeight bitmap and returns it. The caller owns the result.
     * sampleSize has an effect only when PhotoMakerupApplication.lowMemoryDevice is set. On an
     * OutOfMemoryError the partly built bitmap is recycled and the error is rethrown to the
     * caller.
     */
    protected static Bitmap drawBorder(Context context, int finalWidth,
                                       int finalHeight, TBorderRes border, int sampleSize) throws OutOfMemoryError {
        Bitmap tempBackground = null;
        Canvas canvas;
        Rect toRect, fromRect;
        Paint paint = new Paint();
        // Half the canvas, 1024. On a low-memory device it is divided by sampleSize, giving 512
        // for 2 and 256 for 4.
        int borderSize = canvasSize / 2;
        if (PhotoMakerupApplication.lowMemoryDevice) {
            borderSize = canvasSize / 2 / sampleSize;
        }
        // outputSize feeds the scale only when scaleSize is not positive, and then it equals
        // borderSize. With low memory and sample 2, the scale is 512/2048 = 0.25, so a 40-pixel
        // corner draws 10 wide.
        float outputSize = borderSize;
        if (border.getScaleSize() > 0) {
            outputSize = border.getScaleSize();
        }

        // Without scaleSize the scale is 1024 / 2048 = 0.5, so a 40-pixel corner draws 20 wide.
        // With scaleSize set, the scale is borderSize / scaleSize.
        float scale = outputSize / (float) canvasSize;
        if (border.getScaleSize() > 0) {
            scale = borderSize / (float) border.getScaleSize();
        }
        try {
            Bitmap resBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.alpha_border_resource_1);
            tempBackground = Bitmap.createScaledBitmap(resBitmap, finalWidth, finalHeight, false);
            resBitmap.recycle();

            canvas = new Canvas(tempBackground);

            // draw top-left corner...
            Bitmap topLeftCorner = border.loadTopLeftCorner();
            // The top-left corner's drawn size becomes the top and left inset, which marks where
            // the top and left edges begin.
            int topLeftCornerWidth = scaleDimension(topLeftCorner.getWidth(), scale);
            int topLeftCornerHeight = scaleDimension(topLeftCorner.getHeight(),
                    scale);
            int realInsetLeft = topLeftCornerWidth;
            int realInsetTop = topLeftCornerHeight;

            // A null source rect draws the whole piece, scaled into toRect.
            fromRect = null;
            toRect = new Rect(0, 0, topLeftCornerWidth, topLeftCornerHeight);
            canvas.drawBitmap(topLeftCorner, fromRect, toRect, paint);
            topLeftCorner.recycle();
            topLeftCorner = null;

            // draw bottom-left corner...
            Bitmap bottomLeftCorner = border.loadBottomLeftCorner();
            int bottomLeftCornerWidth = scaleDimension(bottomLeftCorner.getWidth(), scale);
            int bottomLeftCornerHeight = scaleDimension(bottomLeftCorner.getHeight(), scale);


            fromRect = null;
            // Anchored to the bottom: the rect's top is finalHeight minus the corner's drawn
            // height.
            toRect = new Rect(0, finalHeight - bottomLeftCornerHeight, bottomLeftCornerWidth + 0, finalHeight - bottomLeftCornerHeight + bottomLeftCornerHeight);
            canvas.drawBitmap(bottomLeftCorner, fromRect, toRect, null);
            bottomLeftCorner.recycle();
            bottomLeftCorner = null;

            // draw top-right corner...
            Bitmap topRightCorner = border.loadTopRightCorner();
            int topRightCornerWidth = scaleDimension(topRightCorner.getWidth(), scale);
            int topRightCornerHeight = scaleDimension(topRightCorner.getHeight(), scale);

            fromRect = null;
            toRect = new Rect(finalWidth - topRightCornerWidth, 0, finalWidth - topRightCornerWidth + topRightCornerWidth, 0 + topRightCornerHeight);
            canvas.drawBitmap(topRightCorner, fromRect, toRect, null);
            topRightCorner.recycle();
            topRightCorner = null;
            // draw bottom-right corner...
            Bitmap bottomRightCorner = border.loadBottomRightCorner();
            int bottomRightCornerWidth = scaleDimension(bottomRightCorner.getWidth(), scale);
            int bottomRightCornerHeight = scaleDimension(bottomRightCorner.getHeight(), scale);

            fromRect = null;
            toRect = new Rect(finalWidth - bottomRightCornerWidth, finalHeight - bottomRightCornerHeight, finalWidth - bottomRightCornerWidth + bottomRightCornerWidth, finalHeight - bottomRightCornerHeight + bottomRightCornerHeight);
            canvas.drawBitmap(bottomRightCorner, fromRect, toRect, null);
            bottomRightCorner.recycle();
            bottomRightCorner = null;

            // draw left edge between the left corners...
            Bitmap leftEdge = border.loadLeftEdge();
            int leftEdgeWidth = scaleDimension(leftEdge.getWidth(), scale);
            int leftEdgeHeight = scaleDimension(leftEdge.getHeight(), scale);

            // The left edge fills the gap between the two left corners. For example, a 1000-pixel
            // height with 20-pixel corners leaves 960. When the corners meet or overlap, the
            // height is not positive and no left edge is drawn.
            int height = finalHeight - realInsetTop - bottomLeftCornerHeight;

            if (height > 0) {
                // The strip is rounded to whole tiles and then stretched into toRect at exactly
                // this height. Tiles are therefore slightly resized rather than cut at the end.
                Bitmap tiledLeftEdge = tileVertical(leftEdge, height, leftEdgeWidth, leftEdgeHeight);
                if (tiledLeftEdge != leftEdge) {
                    leftEdge.recycle();
                }
                fromRect = null;
                toRect = new Rect(0, realInsetTop, leftEdgeWidth + 0, realInsetTop + height);
                canvas.drawBitmap(tiledLeftEdge, fromRect, toRect, null);
                tiledLeftEdge.recycle();
            }


            // draw top edge between the top corners...
            Bitmap topEdge = border.loadTopEdge();
            int topEdgeHeight = scaleDimension(topEdge.getHeight(), scale);
            int topEdgeWidth = scaleDimension(topEdge.getWidth(), scale);

            // The top edge spans from the top-left corner's right side to the top-right corner's
            // left side.
            int width = finalWidth - realInsetLeft - topRightCornerWidth;
            if (width > 0) {
                Bitmap tiledTopEdge = tileHorizontal(topEdge, width, topEdgeWidth, topEdgeHeight);
                if (tiledTopEdge != topEdge) {
                    topEdge.recycle();
                }
                fromRect = null;
                toRect = new Rect(realInsetLeft, 0, realInsetLeft + width, 0 + topEdgeHeight);
                canvas.drawBitmap(tiledTopEdge, fromRect, toRect, null);
                tiledTopEdge.recycle();
            }

            // draw right edge between the right corners...
            Bitmap rightEdge = border.loadRightEdge();
            int rightEdgeWidth = scaleDimension(rightEdge.getWidth(), scale);
            int rightEdgeHeight = scaleDimension(rightEdge.getHeight(), scale);

            // The right edge uses the right-hand corners' heights and is anchored at finalWidth
            // minus its drawn width.
            height = finalHeight - topRightCornerHeight - bottomRightCornerHeight;

            if (height > 0) {

                Bitmap tiledRightEdge = tileVertical(rightEdge, height, rightEdgeWidth, rightEdgeHeight);
                if (tiledRightEdge != rightEdge) {
                    rightEdge.recycle();
                }
                fromRect = null;
                toRect = new Rect(finalWidth - rightEdgeWidth, topRightCornerHeight, finalWidth - rightEdgeWidth + rightEdgeWidth, topRightCornerHeight + height);
                canvas.drawBitmap(tiledRightEdge, fromRect, toRect, null);
                tiledRightEdge.recycle();
            }


            // draw bottom edge between the bottom corners...
            Bitmap bottomEdge = border.loadBottomEdge();
            int bottomEdgeWidth = scaleDimension(bottomEdge.getWidth(), scale);
            int bottomEdgeHeight = scaleDimension(bottomEdge.getHeight(), scale);

            // The bottom edge spans between the two bottom corners and is anchored at finalHeight
            // minus its drawn height.
            width = finalWidth - bottomLeftCornerWidth - bottomRightCornerWidth;
            if (width > 0) {
                Bitmap tiledBottomEdge = tileHorizontal(bottomEdge, width, bottomEdgeWidth, bottomEdgeHeight);
                if (tiledBottomEdge != bottomEdge) {
                    bottomEdge.recycle();
                }
                fromRect = null;
                toRect = new Rect(bottomLeftCornerWidth, finalHeight - bottomEdgeHeight, bottomLeftCornerWidth + width, finalHeight - bottomEdgeHeight + bottomEdgeHeight);
                canvas.drawBitmap(tiledBottomEdge, fromRect, toRect, null);
                tiledBottomEdge.recycle();
            }

            return tempBackground;

        } catch (OutOfMemoryError e) {

            // Freeing the background before rethrowing gives the next, smaller attempt in
            // buildBorderResult more memory.
            if (tempBackground != null && !tempBackground.isRecycled()) {
                tempBackground.recycle();
            }

            throw e;
        }
    }

    // repeats the brush horizontally, rounding the length to the nearest whole number of tiles
    private static Bitmap tileHorizontal(Bitmap brush, int length,
                                         int unitWidth, int unitHeight) {

        // unitWidth must be above zero, because it divides length. If the length is not a whole
        // number of tiles, the tile count is rounded to whichever total is nearer.
        int count = length / unitWidth;
        Bitmap resultBitmap;
        int tempWidth;
        if (length % unitWidth != 0) {
            tempWidth = count + 1;

            // For length 290 and unit 60: 5 tiles overshoot by 10, while 4 tiles fall 50 short, so
            // 5 tiles are used. For 250: 5 tiles overshoot by 50 and 4 tiles fall 10 short, so 4
            // are used. On a tie, the lower count wins.
            if (unitWidth * tempWidth - length < length - unitWidth * count) {
                count = tempWidth;
            }
        }
        tempWidth = unitWidth * count;
        // When count stays 0, as with length 20 and unit 60, the product is 0. The length is then
        // kept, and the brush is stretched over it in one draw.
        if (tempWidth > 0) {
            length = tempWidth;
        }

        // The strip is ARGB_8888, so transparent parts of the brush stay transparent.
        resultBitmap = Bitmap.createBitmap(length, unitHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        // we tile it from left to right...
        int j;
        Rect fromRect;
        if (count == 0) {
            fromRect = new Rect(0, 0, length, unitHeight);
            canvas.drawBitmap(brush, null, fromRect, null);
        } else {
            fromRect = new Rect(0, 0, unitWidth, unitHeight);
            // Each pass scales the whole brush into a unitWidth×unitHeight cell and moves the cell
            // one unit to the right.
            for (j = 0; j < count; j++) {
                canvas.drawBitmap(brush, null, fromRect, null);
                fromRect.left += unitWidth;
                fromRect.right += unitWidth;
            }
        }

        return resultBitmap;
    }


    // build the border bitmap and its insets scaled to the output size
    public static BorderRenderer buildBorderResult(Context context,
                                                   int finalWidth, int finalHeight, TBorderRes border) {

        Bitmap imageFilter = null;
        int realInsetTop, realInsetBottom, realInsetLeft, realInsetRight;

        // on low memory retry with smaller sample sizes
        try {
            // Each retry calls drawBorder again with a larger sample size. The sample size shrinks
            // the pieces only on a low-memory device.
            imageFilter = drawBorder(context, finalWidth, finalHeight, border, 1);
        } catch (OutOfMemoryError e) {
            try {
                imageFilter = drawBorder(context, finalWidth, finalHeight, border, 2);
            } catch (OutOfMemoryError e1) {
                try {
                    imageFilter = drawBorder(context, finalWidth, finalHeight, border, 4);
                } catch (OutOfMemoryError e2) {
                    // If all three attempts run out of memory, the renderer is still built, with a
                    // null bitmap and the computed insets.
                    imageFilter = null;
                }
            }
        }

        float realScale = computeFitScale(finalWidth, finalHeight, border);

        // Converts each inset from canvas units into output pixels. With the 1.848 scale from
        // 1000×800, an inset of 100 becomes (int)54.1 = 54.
        realInsetLeft = (int) (border.getLeftInset() / realScale);
        realInsetTop = (int) (border.getTopInset() / realScale);
        realInsetRight = (int) (border.getRightInset() / realScale);
        realInsetBottom = (int) (border.getBottomInset() / realScale);

        return new BorderRenderer(imageFilter, realInsetLeft, realInsetTop, realInsetRight, realInsetBottom);
    }

    // repeats the brush vertically, rounding the length to the nearest whole number of tiles
    private static Bitmap tileVertical(Bitmap brush, int length,
                                       int unitWidth, int unitHeight) {

        // Works like tileHorizontal, but along the height. For length 960 and unit 70: 13 tiles
        // give 910, 50 short, while 14 tiles give 980, 20 over. So 14 tiles are used and the strip
        // is 980 tall.
        int count = length / unitHeight;
        Bitmap resultBitmap;
        if (length % unitHeight != 0) {
            int tempHeight = count + 1;
            if (unitHeight * tempHeight - length < length - unitHeight * count) {
                count = tempHeight;
            }
        }

        int tempHeight = unitHeight * count;

        if (tempHeight > 0) {
            length = tempHeight;
        }

        resultBitmap = Bitmap.createBitmap(unitWidth, length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        // we tile it from top to bottom...
        int j;
        Rect fromRect;
        if (count == 0) {

            fromRect = new Rect(0, 0, unitWidth, length);
            canvas.drawBitmap(brush, null, fromRect, null);
        } else {
            fromRect = new Rect(0, 0, unitWidth, unitHeight);
            for (j = 0; j < count; j++) {

                // Each pass scales the whole brush into a unitWidth×unitHeight cell and moves the
                // cell one unit down.
                canvas.drawBitmap(brush, null, fromRect, null);
                fromRect.top += unitHeight;
                fromRect.bottom += unitHeight;
            }
        }

        return resultBitmap;
    }


}
