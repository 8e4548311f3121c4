/*
 * Implements a color-splash editing view: the loaded photo is shown in grayscale, and finger
 * strokes bring back color, a gray layer or a tinted layer along their path, with pinch and drag
 * used to zoom and pan. onTouch records each stroke as a BrushPath in pathList and requests a
 * redraw. onDraw then composites onto resultBitmap in one of three ways: just the newest stroke
 * segment, the re-added path after a redo, or a full rebuild from the grayscale source after an
 * undo. Strokes are drawn with a CLEAR paint that cuts holes in the result, and the chosen layer
 * is then drawn with DST_ATOP so it shows only through those holes. setImageBitmap must be called
 * before anything is painted.
 */
package photogrid.photoeditor.makeupsticker.colorsplash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Iterator;

import org.syneno.libcolorphoto.R;

/**
 * The view is its own touch listener. resultBitmap is the source's pixel size and is drawn through
 * imageMatrix, so all editing happens in bitmap coordinates and zooming only changes the matrix.
 */
public class ColorSplashImageView extends ImageView implements View.OnTouchListener {
    /**
     * When true, single-finger moves pan the image instead of painting, and onDraw only shows the
     * existing result.
     */
    private boolean moveMode = false;
    private boolean drawing = false;
    /**
     * Cleared by release; once false, onDraw stops right after the superclass draw, so freed
     * bitmaps are not touched.
     */
    private boolean enabled = true;
    Context context;
    Bitmap sourceBitmap;
    boolean canUndo = false;
    boolean canRedo = false;
    /**
     * Color given to new paths; only brush type 3 uses it, as the tint.
     */
    private int backgroundColor = 8355711;
    boolean unusedFlag = false;
    /**
     * Brush width in screen pixels. New paths divide it by lastScale so a stroke looks the same
     * width at any zoom.
     */
    private int strokeWidth = 30;
    boolean moved = false;
    boolean scaled = false;
    /**
     * resultBitmap holds the edited image, splashBitmap is scratch space for tinted layers and
     * soft-edged blending, and brushBitmap holds the magnifier crop.
     */
    Bitmap resultBitmap, splashBitmap, brushBitmap;
    Canvas resultCanvas, splashCanvas, brushCanvas, previewCanvas = null;
    /**
     * pathList is the drawn history in order and redoList is a stack of undone paths. recentPaths
     * is trimmed as soon as it reaches maxRecentPaths (2), so it holds at most the newest path,
     * which a redo draws.
     */
    ArrayList<BrushPath> pathList = new ArrayList<>(), redoList = new ArrayList<>(), recentPaths = new ArrayList<>();
    /**
     * needsRedraw asks onDraw to rebuild the result from every path in pathList; changed reports
     * edits to callers through isChanged.
     */
    private boolean needsRedraw = false, changed = false;
    // edgeStyle: 1 = sharp, 2 = feathered; touchState: 1 = down, 2 = moving, 3 = idle; lastAction: 1 = redo, 2 = undo
    private int maxRecentPaths = 2, brushPadding = 30, previewSize = 10, edgeStyle = 1, touchState = 3, backgroundMode = 1, lastAction = 0;
    /**
     * multiTouch stays true from a second finger down until the next first-finger ACTION_DOWN.
     * softEdge becomes each new path's filled flag, which sends it through the blended
     * drawSplashArea route.
     */
    private boolean edgeOverride = false, multiTouch = false, softEdge = true;
    PointF lastPoint = new PointF(), touchPoint = new PointF(), midPoint = new PointF();
    /**
     * pendingScale is pinch zoom not yet folded into scale. updateMatrix uses their sum, and the
     * sum is committed on the next ACTION_DOWN or ACTION_POINTER_DOWN.
     */
    float pinchDistance = 0, scale = 1, pendingScale = 0;
    float[] defaultTranslate = {0, 0}, translate = {0, 0};
    /**
     * View rectangle corners (left, top, right, bottom) after mapping through imageMatrix; onTouch
     * uses them to turn screen touches into bitmap coordinates.
     */
    public float[] bounds = new float[4];
    float defaultScale = 1;
    int lastPointerCount = 0;
    int unusedCounter = 0;
    /**
     * Scale last applied by updateMatrix, used to size new strokes.
     */
    float lastScale = 1;
    /**
     * currentPath is the stroke being drawn and is null between touches; previewPath holds only
     * the part of it not yet composited.
     */
    private BrushPath currentPath = null, previewPath = new BrushPath();
    public Paint strokePaint;
    /**
     * Ring drawn over the magnifier preview to show the brush size.
     */
    Bitmap circleBitmap;
    Matrix imageMatrix;
    ControlListener controlListener;
    private TouchListener touchListener;

    public ColorSplashImageView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ColorSplashImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init();
    }

    /**
     * Euclidean distance between the first two pointers; callers must make sure at least two
     * pointers exist.
     */
    private float distance(MotionEvent e) {
        float dx = e.getX(0) - e.getX(1), dy = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Replaces the square magnifier bitmap with one of side n, raised to at least 50. For example,
     * stroke 30 plus padding 30 gives 60, while 10 plus 30 is raised to 50. brushCanvas is dropped
     * first so it never points at a recycled bitmap.
     */
    private void createBrushBitmap(int n) {
        if (brushBitmap != null) {
            brushCanvas = null;
            recycleBitmap(brushBitmap);
        }
        if (n < 50)
            n = 50;
        brushBitmap = Bitmap.createBitmap(n, n, Bitmap.Config.ARGB_8888);
        if (brushBitmap != null && !brushBitmap.isRecycled())
            brushCanvas = new Canvas(brushBitmap);
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
    }

    /**
     * Paints the bitmap at the origin with saturation 0, giving the grayscale base that strokes
     * cut into.
     */
    private void drawDesaturated(Canvas canvas, Bitmap bitmap) {
        Paint paint = new Paint();
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    /**
     * Draws the full-size layer for the path's brush type over the canvas with DST_ATOP. Where the
     * canvas is transparent (pixels just cleared by strokePaint) the layer shows, and elsewhere
     * the canvas keeps its own pixels, so only the stroked area changes. Unknown types are
     * ignored, and any failure is swallowed.
     */
    private void drawPathLayer(Canvas canvas, BrushPath brushPath) {
        Paint paint;
        Bitmap bitmap;
        try {
            // Brush types: 1 = original color, 2 = grayscale, 3 = tinted color
            switch (brushPath.getBrushType()) {
                case 1:
                    paint = new Paint();
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                    bitmap = sourceBitmap;
                    break;
                case 2:
                    paint = new Paint();
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                    bitmap = sourceBitmap;
                    break;
                // Builds the tint layer in splashBitmap: a copy of the source covered by the path
                // color at half alpha. The cover uses LIGHTEN when all three channels are at least
                // 100 and DARKEN otherwise; for example, (200,150,120) lightens while (200,50,120)
                // darkens.
                case 3:
                    Paint tintPaint = new Paint();
                    int color = brushPath.getColor();
                    tintPaint.setColor(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)));
                    tintPaint.setAlpha(128);
                    // splashBitmap is created at source size on first use and reused afterwards.
                    if (splashBitmap != null && !splashBitmap.isRecycled()) {
                        if (splashCanvas == null) {
                            splashCanvas = new Canvas(splashBitmap);
                        }
                    } else {
                        splashBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        splashCanvas = new Canvas(splashBitmap);
                    }
                    splashCanvas.drawBitmap(sourceBitmap, 0, 0, null);
                    if (Color.red(color) >= 100 && Color.green(color) >= 100 && Color.blue(color) >= 100)
                        tintPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                    else
                        tintPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                    splashCanvas.drawRect(new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), tintPaint);
                    // White at full alpha only makes the paint opaque; the bitmap's own colors are
                    // what get drawn.
                    paint = new Paint();
                    paint.setColor(Color.WHITE);
                    paint.setAlpha(255);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                    bitmap = splashBitmap;
                    break;
                default:
                    return;
            }
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } catch (Throwable th) {
        }
    }

    /**
     * Uses the same layers as drawPathLayer, but copies only inside rect and draws normally rather
     * than with DST_ATOP, so that rect of the target is overwritten with the layer. drawSplashArea
     * uses it to fill the splash scratch bitmap.
     */
    private void drawPathLayerClipped(Canvas canvas, BrushPath brushPath, Rect rect) {
        Paint paint;
        Bitmap bitmap;
        try {
            switch (brushPath.getBrushType()) {
                case 1:
                    // Original color needs no filter, so the source rect is copied directly.
                    canvas.drawBitmap(sourceBitmap, rect, rect, null);
                    return;
                case 2:
                    paint = new Paint();
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                    bitmap = sourceBitmap;
                    break;
                case 3:
                    Paint tintPaint = new Paint();
                    int color = brushPath.getColor();
                    tintPaint.setColor(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)));
                    tintPaint.setAlpha(128);
                    if (splashBitmap != null && !splashBitmap.isRecycled()) {
                        if (splashCanvas == null) {
                            splashCanvas = new Canvas(splashBitmap);
                        }
                    } else {
                        splashBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        splashCanvas = new Canvas(splashBitmap);
                    }
                    // Only the rect of the tint layer is rebuilt, which keeps the work per segment
                    // small.
                    splashCanvas.drawBitmap(sourceBitmap, rect, rect, null);
                    if (Color.red(color) >= 100 && Color.green(color) >= 100 && Color.blue(color) >= 100)
                        tintPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                    else
                        tintPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                    splashCanvas.drawRect(rect, tintPaint);
                    paint = new Paint();
                    paint.setColor(Color.WHITE);
                    paint.setAlpha(255);
                    bitmap = splashBitmap;
                    break;
                default:
                    return;
            }
            canvas.drawBitmap(bitmap, rect, rect, paint);
        } catch (Throwable th) {
        }
    }

    /**
     * Stores the midpoint of the first two pointers; the event must hold at least two.
     */
    private void setMidpoint(PointF pointf, MotionEvent motionEvent) {
        float x = (motionEvent.getX(0) + motionEvent.getX(1)) / 2;
        float y = (motionEvent.getY(0) + motionEvent.getY(1)) / 2;
        pointf.set(x, y);
    }

    /**
     * Blends a layer into the result inside segmentPath instead of replacing it. The work area is
     * the segment's bounds grown by the path width plus 20 and clamped to the bitmap. For example,
     * width 30 and bounds (100,100)-(140,120) give rect (50,50)-(190,170). Repeated passes over an
     * area build its color up gradually, and a blurred stroke paint fades the edges.
     */
    private void drawSplashArea(BrushPath brushPath, BrushPath segmentPath) {
        PointF minPoint = segmentPath.getMinPoint();
        PointF maxPoint = segmentPath.getMaxPoint();
        int strokeWidth = ((int) brushPath.getStrokeWidth()) + 1 * 20;
        float left = minPoint.x - (float) strokeWidth;
        float top = minPoint.y - (float) strokeWidth;
        float right = maxPoint.x + (float) strokeWidth;
        float bottom = maxPoint.y + (float) strokeWidth;
        if (left < 0.0f)
            left = 0.0f;
        if (top < 0.0f)
            top = 0.0f;
        if (right > (float) sourceBitmap.getWidth())
            right = (float) sourceBitmap.getWidth();
        if (bottom > (float) sourceBitmap.getHeight())
            bottom = (float) sourceBitmap.getHeight();
        Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
        if (splashBitmap != null && !splashBitmap.isRecycled()) {
            if (splashCanvas == null) {
                splashCanvas = new Canvas(splashBitmap);
            }
        } else {
            splashBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            splashCanvas = new Canvas(splashBitmap);
        }
        Paint paint = new Paint();
        // Splash gets the layer first, then the current result over it at 0.8 alpha.
        drawPathLayerClipped(splashCanvas, brushPath, rect);
        // Keeps RGB unchanged and scales alpha by 0.8.
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.8f, 0.0f
        });
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        paint.setAntiAlias(true);
        splashCanvas.drawBitmap(resultBitmap, rect, rect, paint);
        // The stroke is cleared out of the result after the blend. Drawing this holed result over
        // splash therefore leaves the blend only where the stroke removed pixels, and that rect is
        // then copied back into the result.
        resultCanvas.drawPath(segmentPath, strokePaint);
        Paint overlayPaint = new Paint();
        overlayPaint.setAntiAlias(true);
        splashCanvas.drawBitmap(resultBitmap, rect, rect, overlayPaint);
        resultCanvas.drawBitmap(splashBitmap, rect, rect, overlayPaint);
    }

    /**
     * Sets up strokePaint as a round-capped CLEAR stroke: drawing a path with it erases the result
     * to transparency, which a DST_ATOP layer then fills. The MATRIX scale type lets imageMatrix
     * control placement, and the magnifier bitmap starts at brushPadding + 30.
     */
    private void init() {
        strokePaint = new Paint();
        strokePaint.setColor(Color.TRANSPARENT);
        strokePaint.setAlpha(255);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setAntiAlias(true);
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setOnTouchListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setScaleType(ImageView.ScaleType.MATRIX);
        createBrushBitmap(brushPadding + 30);
        circleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.color_splash_circle);
        imageMatrix = getImageMatrix();
    }

    /**
     * Stops drawing and frees bitmaps. With z true, resultBitmap is recycled too; with false, only
     * the reference is dropped, so a caller that took it through getResultBitmap keeps a usable
     * bitmap. sourceBitmap is dropped without being recycled.
     */
    public void release(boolean z) {
        enabled = false;
        resultCanvas = null;
        previewCanvas = null;
        brushCanvas = null;
        splashCanvas = null;
        sourceBitmap = null;
        if (z) {
            recycleBitmap(resultBitmap);
        } else
            resultBitmap = null;
        recycleBitmap(splashBitmap);
        recycleBitmap(brushBitmap);
        recycleBitmap(circleBitmap);
        currentPath = null;
    }

    /**
     * Takes ownership of the new bitmap: the previous source is recycled, and a new result of the
     * same size is filled with the grayscale copy. Null or recycled input leaves no usable source,
     * so onDraw paints only white.
     */
    public void setImageBitmap(Bitmap bitmap) {
        recycleBitmap(sourceBitmap);
        if (bitmap != null && !bitmap.isRecycled()) {
            sourceBitmap = bitmap;
            resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            resultCanvas = new Canvas(resultBitmap);
            drawDesaturated(resultCanvas, sourceBitmap);
            Log.i("ColorPhoto", "setImageBitmap width:" + bitmap.getWidth() + ",height:" + bitmap.getHeight());
        }
    }

    /**
     * Makes the first onDraw apply the matrix, by which time the view has a size.
     */
    boolean needsInit = true;

    /**
     * Set when the brush type changes.
     */
    boolean backgroundDirty = true;

    /**
     * Rebuilds imageMatrix from scale plus pendingScale, scaled about the view center when
     * overwrite is true and about (pivotX, pivotY) otherwise, then shifted by translate. It then
     * maps the view corners through the matrix into bounds. A combined scale under 0.2 is clamped
     * by resetting both fields; for example, scale 1 with pendingScale -0.9 becomes scale 0.2 and
     * pendingScale 0.
     */
    public void updateMatrix(boolean overwrite, float pivotX, float pivotY) {
        bounds[0] = 0;
        bounds[1] = 0;
        bounds[2] = getWidth();
        bounds[3] = getHeight();

        float newScale = scale + pendingScale;
        if (newScale < 0.2f) {
            pendingScale = 0;
            newScale = scale = 0.2f;
        }

        if (overwrite) {
            imageMatrix.setScale(newScale, newScale, bounds[2] / 2, bounds[3] / 2);
        } else {
            imageMatrix.setScale(newScale, newScale, pivotX, pivotY);
        }

        imageMatrix.postTranslate(translate[0], translate[1]);

        imageMatrix.mapPoints(bounds);

        lastScale = newScale;
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * Moves the newest undone path back onto pathList and into recentPaths, where adding a second
     * entry drops the older one. lastAction 1 then makes onDraw paint just that path over the
     * current result rather than rebuilding. Listener calls fire only when the undo or redo state
     * actually changes.
     */
    public void redo() {
        if (redoList.size() > 0) {
            pathList.add(redoList.remove(redoList.size() - 1));
            recentPaths.add(pathList.get(pathList.size() - 1));
            if (recentPaths.size() >= maxRecentPaths) {
                recentPaths.remove(0);
            }
            lastAction = 1;
            if (redoList.size() == 0) {
                canRedo = false;
                if (controlListener != null) {
                    controlListener.onRedoStateChanged(canRedo);
                }
            }
            if (!canUndo) {
                canUndo = true;
                if (controlListener != null) {
                    controlListener.onUndoStateChanged(canUndo);
                }
            }
            changed = true;
            invalidate();
        }
    }

    /**
     * Moves the newest path to the redo stack. Strokes are baked into resultBitmap, so needsRedraw
     * plus lastAction 2 make the next onDraw rebuild the result from the remaining paths.
     * previewPath is emptied so no pending segment is drawn again.
     */
    public void undo() {
        if (pathList.size() > 0) {
            redoList.add(pathList.remove(pathList.size() - 1));
            if (recentPaths.size() > 0) {
                recentPaths.remove(recentPaths.size() - 1);
            }
            needsRedraw = true;
            lastAction = 2;
            previewPath.reset();
            if (!canRedo) {
                canRedo = true;
                if (controlListener != null) {
                    controlListener.onRedoStateChanged(canRedo);
                }
            }
            if (pathList.size() == 0) {
                canUndo = false;
                if (controlListener != null) {
                    controlListener.onUndoStateChanged(canUndo);
                }
            }
            changed = true;
            invalidate();
        }
    }

    /**
     * Discards all paths and redo history, restores the default transform, repaints the grayscale
     * base, and notifies the listener for each flag that was set.
     */
    public void reset() {
        pathList.clear();
        redoList.clear();
        recentPaths.clear();
        currentPath = null;
        translate[0] = defaultTranslate[0];
        translate[1] = defaultTranslate[1];
        pendingScale = 0;
        scale = defaultScale;
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            drawDesaturated(resultCanvas, sourceBitmap);
        }
        applyMatrix();
        invalidate();
        if (canUndo) {
            canUndo = false;
            if (controlListener != null) {
                controlListener.onUndoStateChanged(canUndo);
            }
        }
        if (canRedo) {
            canRedo = false;
            if (controlListener != null) {
                controlListener.onRedoStateChanged(canRedo);
            }
        }
        if (moved) {
            moved = false;
            if (controlListener != null) {
                controlListener.onMovedChanged(moved);
            }
        }
        if (scaled) {
            scaled = false;
            if (controlListener != null) {
                controlListener.onScaledChanged(scaled);
            }
        }
        changed = true;
    }

    /**
     * Restores only the default scale and translation; drawn paths are kept.
     */
    public void resetMatrix() {
        translate[0] = defaultTranslate[0];
        translate[1] = defaultTranslate[1];
        pendingScale = 0;
        scale = defaultScale;
        applyMatrix();
        invalidate();
        if (scaled) {
            scaled = false;
            if (controlListener != null) {
                controlListener.onScaledChanged(scaled);
            }
        }
    }

    /**
     * Always scales about the view center, so the pivot arguments are not used.
     */
    public void applyMatrix() {
        updateMatrix(true, 0, 0);
    }

    public ArrayList<BrushPath> getPathList() {
        return pathList;
    }

    public Canvas getPreviewCanvas() {
        return previewCanvas;
    }

    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    /**
     * Each frame picks one compositing route for resultBitmap and then draws the result through
     * imageMatrix. While a finger is down it also fills the magnifier preview. Exceptions are
     * swallowed so a failed frame doesn't stop the view.
     */
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Throwable th) {
        }
        if (!enabled)
            return;
        try {
            canvas.drawColor(Color.WHITE);

            if (needsInit) {
                needsInit = false;
                applyMatrix();
            }

            if (sourceBitmap == null || sourceBitmap.isRecycled())
                return;

            // Recreates a missing or recycled result, starting again from grayscale.
            if (resultBitmap == null || resultBitmap.isRecycled()) {
                resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                resultCanvas = new Canvas(resultBitmap);
                drawDesaturated(resultCanvas, sourceBitmap);
            }

            if (resultBitmap == null || resultBitmap.isRecycled())
                return;

            // While zooming or panning, only the existing result is shown, so no stroke work is
            // done per frame.
            if (multiTouch || moveMode) {
                canvas.drawBitmap(resultBitmap, imageMatrix, null);
                return;
            }

            drawing = true;

            ArrayList<BrushPath> drawList = recentPaths;

            // Saved so the edge style changed by per-path settings below can be restored after
            // compositing.
            int edgeStyle = this.edgeStyle;
            if (needsRedraw || edgeOverride) {
                // Rebuild the whole result from the grayscale source
                Iterator<BrushPath> iterator = pathList.iterator();
                BrushPath brushPath = null;
                // Starts from the grayscale source; the paths are then replayed in order.
                drawDesaturated(resultCanvas, sourceBitmap);
                if (edgeOverride)
                    setPaintEdgeStyle(2);
                while (true) {
                    // A path that ended the previous group is handled before fetching a new one
                    BrushPath nextPath = null;
                    if (brushPath == null) {
                        if (!iterator.hasNext())
                            break;
                        brushPath = iterator.next();
                    }
                    if (brushPath != null && !brushPath.isEmpty()) {
                        int brushType = brushPath.getBrushType();
                        strokePaint.setStrokeWidth(brushPath.getStrokeWidth());
                        if (!edgeOverride) {
                            setPaintEdgeStyle(brushPath.getDrawMode());
                        }
                        // Filled paths blend through drawSplashArea; the others only clear their
                        // stroke, which drawPathLayer fills below.
                        if (brushPath.isFilled())
                            drawSplashArea(brushPath, brushPath);
                        else
                            resultCanvas.drawPath(brushPath, strokePaint);
                        // Consecutive grayscale strokes with the same settings share one layer pass
                        while (iterator.hasNext() && !brushPath.isFilled()) {
                            nextPath = iterator.next();
                            // A path that breaks the run stays in nextPath and is processed by the
                            // next outer pass rather than skipped. For example, gray, gray, color
                            // uses one layer pass for the two grays and then handles the color
                            // path.
                            if (nextPath == null || nextPath.getBrushType() != brushType || nextPath.getDrawMode() != brushPath.getDrawMode() || brushType != 2 || brushPath.getColor() != nextPath.getColor()) {
                                break;
                            }
                            strokePaint.setStrokeWidth(nextPath.getStrokeWidth());
                            if (!edgeOverride) {
                                setPaintEdgeStyle(brushPath.getDrawMode());
                            }
                            if (brushPath.isFilled())
                                drawSplashArea(nextPath, nextPath);
                            else
                                resultCanvas.drawPath(nextPath, strokePaint);
                            nextPath = null;
                        }
                        // One DST_ATOP pass fills every hole cleared above with this path's layer.
                        drawPathLayer(resultCanvas, brushPath);
                    }
                    brushPath = nextPath;
                }
                // Only a rebuild caused by an undo clears needsRedraw.
                if (lastAction == 2) {
                    needsRedraw = false;
                }
                if (controlListener != null) {
                    controlListener.onRedrawn();
                }
            } else if (lastAction == 1) {
                Iterator it = drawList.iterator();
                while (it.hasNext()) {
                    BrushPath brushPath = (BrushPath) it.next();
                    if (brushPath != null && !brushPath.isEmpty()) {
                        strokePaint.setStrokeWidth(brushPath.getStrokeWidth());
                        setPaintEdgeStyle(brushPath.getDrawMode());
                        if (brushPath.isFilled())
                            drawSplashArea(brushPath, brushPath);
                        else
                            resultCanvas.drawPath(brushPath, strokePaint);
                        drawPathLayer(resultCanvas, brushPath);
                    }
                }
                if (controlListener != null) {
                    controlListener.onRedrawn();
                }
            } else if (previewPath != null && !previewPath.isEmpty()) {
                if (currentPath != null && !currentPath.isEmpty()) {
                    strokePaint.setStrokeWidth(currentPath.getStrokeWidth());
                    setPaintEdgeStyle(currentPath.getDrawMode());
                    if (currentPath.isFilled())
                        drawSplashArea(currentPath, previewPath);
                    else {
                        resultCanvas.drawPath(previewPath, strokePaint);
                        drawPathLayer(resultCanvas, currentPath);
                    }
                    // Restarts the preview at the last point so the next frame draws only new
                    // movement and doesn't blend the same pixels twice.
                    previewPath.reset();
                    previewPath.moveTo(lastPoint.x, lastPoint.y);
                }
            }

            // Route flags apply to a single frame only.
            lastAction = 0;
            if (edgeOverride) {
                edgeOverride = false;
            }
            setPaintEdgeStyle(edgeStyle);
            this.edgeStyle = edgeStyle;
            canvas.drawBitmap(resultBitmap, imageMatrix, null);
            drawing = false;

            if (touchListener != null) {
                // Magnifier: while a finger is down or moving, the result around lastPoint is
                // cropped into brushBitmap and scaled into the caller's preview canvas.
                if (touchState == 1 || touchState == 2) {
                    if (previewCanvas != null && brushBitmap != null && !brushBitmap.isRecycled()) {
                        BrushPath brushPath = currentPath;
                        // Before the first move there is no current path, so the last finished
                        // path supplies the ring width; with no paths at all, no preview is drawn.
                        if (currentPath == null || currentPath.isEmpty()) {
                            if (pathList.size() <= 0) {
                                return;
                            }
                            brushPath = pathList.get(pathList.size() - 1);
                        }
                        final int width = brushBitmap.getWidth();
                        int i = width;
                        // The crop side in bitmap pixels is the magnifier width divided by the
                        // zoom, at least 50. For example, width 60 at scale 0.5 crops 120 pixels,
                        // while at scale 2 the 30 is raised to 50.
                        float limitedImageScale = i * 1.0f / scale;

                        if (limitedImageScale < 50)
                            limitedImageScale = 50;

                        int left = (int) (lastPoint.x - (limitedImageScale * 1.0f / 2));
                        int top = (int) (lastPoint.y - (limitedImageScale * 1.0f / 2));

                        int iLimitedImageScale = (int) limitedImageScale;
                        brushCanvas.drawColor(Color.BLACK);
                        brushCanvas.drawBitmap(resultBitmap, new Rect(left, top, left + iLimitedImageScale, top + iLimitedImageScale), new RectF(0, 0, width, width), null);
                        if (previewCanvas != null && brushBitmap != null && !brushBitmap.isRecycled()) {
                            // The ring is sized to the stroke width as seen in the preview: stroke
                            // times previewSize over crop side. For example, a stroke of 15 with a
                            // 200-pixel preview and a 50-pixel crop gives a 60-pixel ring.
                            float scaledPreviewSize = (previewSize * 1.0f) / (brushBitmap.getWidth() * 1.0f);
                            float scaledStrokeWidth = (brushPath.getStrokeWidth() * scaledPreviewSize) * (brushBitmap.getWidth() * 1.0f / iLimitedImageScale);
                            Matrix scaleMatrix = new Matrix();
                            scaleMatrix.setScale(scaledPreviewSize, scaledPreviewSize);
                            previewCanvas.drawBitmap(brushBitmap, scaleMatrix, null);
                            if (circleBitmap != null && !circleBitmap.isRecycled()) {
                                Matrix circleMatrix = new Matrix();
                                scaledStrokeWidth = scaledStrokeWidth / circleBitmap.getWidth();
                                // Centers the ring in the preview before scaling it about the
                                // preview center.
                                float offset = (previewSize - circleBitmap.getWidth()) * 1.0f / 2;
                                circleMatrix.postTranslate(offset, offset);
                                circleMatrix.postScale(scaledStrokeWidth, scaledStrokeWidth, (previewSize * 1.0f) / 2, (previewSize * 1.0f) / 2);
                                previewCanvas.drawBitmap(circleBitmap, circleMatrix, null);
                            }
                        }
                        // A touch that hasn't moved shows the preview once; a later move sets
                        // touchState back to 2.
                        if (touchState == 1) {
                            touchState = 0;
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Turns screen touches into edits or transform changes. The first switch handles only moves:
     * pinch or drag when multiTouch or moveMode is set, and painting otherwise. The second switch
     * handles down, up and pointer changes. Every event is consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int pointerCount = event.getPointerCount();
        // Maps the screen point into bitmap space using bounds. For example, with bounds left 100
        // and right 300 on a 400-wide view, a touch at x 150 gives (150-100)/200*400 = 100.
        final float x = (event.getX() - bounds[0]) / (bounds[2] - bounds[0]) * getWidth();
        final float y = (event.getY() - bounds[1]) / (bounds[3] - bounds[1]) * getHeight();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                // The first move after the pointer count changes only records the new count, so
                // adding or lifting a finger doesn't cause a jump.
                if (lastPointerCount != pointerCount) {
                    lastPointerCount = pointerCount;
                    break;
                }
                // Each pinch move tells the touch listener that painting has ended, since two
                // fingers now transform the view.
                if (multiTouch) {
                    if (touchListener != null) {
                        touchListener.onTouchEnded(lastPoint);
                    }

                    if (pointerCount <= 1)
                        return true;

                    // pinchDistance 0 marks a fresh pinch, so the baseline is measured before any
                    // scale change.
                    if (pinchDistance == 0) {
                        pinchDistance = distance(event);
                        touchPoint.set(event.getX(), event.getY());
                    }

                    float newDistance = distance(event);
                    // The distance ratio minus 1 is added to pendingScale; for example, fingers
                    // moving from 100 to 110 apart add 0.1.
                    float distanceDiff = newDistance / pinchDistance;
                    pendingScale += distanceDiff - 1;
                    pinchDistance = newDistance;

                    // Pans by the first pointer's movement since the last event.
                    float dx = event.getX() - touchPoint.x;
                    float dy = event.getY() - touchPoint.y;
                    translate[0] += dx;
                    translate[1] += dy;

                    touchPoint.set(event.getX(), event.getY());
                    applyMatrix();

                    if (!moved) {
                        moved = true;
                        if (controlListener != null) {
                            controlListener.onMovedChanged(moved);
                        }
                    }
                    if (!scaled) {
                        scaled = true;
                        if (controlListener != null) {
                            controlListener.onScaledChanged(scaled);
                        }
                    }
                } else if (moveMode) {
                    float dx = event.getX() - touchPoint.x;
                    float dy = event.getY() - touchPoint.y;
                    translate[0] += dx;
                    translate[1] += dy;

                    touchPoint.set(event.getX(), event.getY());
                    applyMatrix();
                    if (!moved) {
                        moved = true;
                        if (controlListener != null) {
                            controlListener.onMovedChanged(moved);
                        }
                    }
                    if (!scaled) {
                        scaled = true;
                        if (controlListener != null) {
                            controlListener.onScaledChanged(scaled);
                        }
                    }
                } else {
                    // The first move of a stroke creates the path with the current brush settings,
                    // appends it to the history, and clears the redo history.
                    if (currentPath == null) {
                        currentPath = new BrushPath();
                        currentPath.reset();
                        currentPath.setBrushType(backgroundMode);
                        // Screen width divided by zoom; for example, 30 at scale 2 gives 15 bitmap
                        // pixels.
                        currentPath.setStrokeWidth(strokeWidth / lastScale);
                        currentPath.setColor(backgroundColor);
                        currentPath.setDrawMode(edgeStyle);
                        currentPath.setFilled(softEdge);
                        pathList.add(currentPath);
                        recentPaths.add(currentPath);
                        redoList.clear();
                        // Keeps recentPaths at one entry: adding a second drops the oldest.
                        if (recentPaths.size() >= maxRecentPaths) {
                            recentPaths.remove(0);
                        }
                        currentPath.moveTo(x, y);
                        previewPath.reset();
                        previewPath.moveTo(x, y);
                        if (!canUndo) {
                            canUndo = true;
                            if (controlListener != null) {
                                controlListener.onUndoStateChanged(canUndo);
                            }
                        }
                        if (!moved) {
                            moved = true;
                            if (controlListener != null) {
                                controlListener.onMovedChanged(moved);
                            }
                        }
                        if (canRedo) {
                            canRedo = false;
                            if (controlListener != null) {
                                controlListener.onRedoStateChanged(canRedo);
                            }
                        }
                        applyMatrix();
                    }
                    float dx = Math.abs(lastPoint.x - x);
                    float dy = Math.abs(lastPoint.y - y);

                    // Moves under 3 bitmap pixels on both axes add no segment and trigger no
                    // redraw.
                    if (dx >= 3.0f || dy >= 3.0f) {
                        if (touchListener != null) {
                            touchListener.onTouchMoved(new PointF(event.getX(), event.getY()));
                        }
                        float midX = (lastPoint.x + x) / 2;
                        float midY = (lastPoint.y + y) / 2;
                        // The same segment goes into both paths: currentPath keeps the whole
                        // stroke, while previewPath holds only what onDraw has not yet drawn.
                        currentPath.quadTo(midX, midY, x, y);
                        previewPath.quadTo(midX, midY, x, y);

                        lastPoint.set(x, y);
                        touchState = 2;
                        touchPoint.set(event.getX(), event.getY());

                        changed = true;
                        invalidate();
                    }

                    // Runs on every painting move, skipped ones included; drawSplashArea later
                    // reads previewPath's min and max points.
                    previewPath.expandBounds(x, y);
                    return true;
                }
                // Pinch and pan moves redraw here and then reach the second switch, which has no
                // move case.
                invalidate();
                break;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastPoint.set(x, y);
                touchPoint.set(event.getX(), event.getY());
                multiTouch = false;
                // Folds any pending pinch zoom into scale so the new gesture starts from it.
                scale += pendingScale;
                pendingScale = 0;
                touchState = 1;
                // Keeps the magnifier bitmap sized to the current brush width plus padding.
                if (brushBitmap == null || (brushBitmap != null && brushBitmap.getWidth() != strokeWidth + brushPadding)) {
                    createBrushBitmap(strokeWidth + brushPadding);
                }
                lastPointerCount = 1;
                applyMatrix();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                touchState = 3;
                if (touchListener != null) {
                    touchListener.onTouchEnded(lastPoint);
                }
                break;

            case MotionEvent.ACTION_UP:
                touchState = 3;
                if (touchListener != null) {
                    touchListener.onTouchEnded(lastPoint);
                }
                // Lifting the finger ends the stroke, so the next move starts a new BrushPath.
                currentPath = null;
                touchPoint.set(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A new pinch starts; zeroing pinchDistance makes the next pinch move take a fresh
                // baseline.
                if (pointerCount >= 1) {
                    pinchDistance = 0;
                    setMidpoint(midPoint, event);
                    multiTouch = true;
                    scale += pendingScale;
                    pendingScale = 0;
                    lastPointerCount = pointerCount;
                }
                break;
        }
        return true;
    }

    /**
     * Color for paths started afterwards; existing paths keep their own.
     */
    public void setBackgroundColor(int colorValue) {
        backgroundColor = colorValue;
    }

    /**
     * Brush type for paths started afterwards.
     */
    public void setBackgroundMode(int mode) {
        if (backgroundMode == mode) {
            return;
        }
        backgroundMode = mode;
        backgroundDirty = true;
    }

    public void setChanged(boolean z) {
        changed = z;
    }

    public void setColorSplashImageViewOnTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setControlEnableListener(ControlListener controlListener) {
        this.controlListener = controlListener;
    }

    /**
     * Sets the scale that reset and resetMatrix return to, and applies it now.
     */
    public void setDefaultScale(float scale) {
        defaultScale = scale;
        pendingScale = 0;
        this.scale = defaultScale;
        applyMatrix();
        invalidate();
    }

    /**
     * Sets the translation that reset and resetMatrix return to, and applies it now.
     */
    public void setDefaultTranslate(float x, float y) {
        defaultTranslate[0] = x;
        defaultTranslate[1] = y;
        translate[0] = x;
        translate[1] = y;
        applyMatrix();
    }

    public void setMoveMode(boolean mode) {
        moveMode = mode;
    }

    /**
     * Adds 4 to the requested width before storing it, so 26 becomes 30; setStrokeWidth stores its
     * value unchanged.
     */
    public void setPaintBruseSize(int strokeWidth) {
        strokeWidth += 4;
        this.strokeWidth = strokeWidth;
        strokePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Maps the four brush styles to edge style and softEdge: 1 is feathered blend, 2 sharp blend,
     * 3 feathered direct and 4 sharp direct. Unknown values keep the current style but still
     * reapply its mask filter.
     */
    public void setPaintBrushStyle(int selectedMode) {
        switch (selectedMode) {
            case 1:
                edgeStyle = 2;
                softEdge = true;
                break;
            case 2:
                edgeStyle = 1;
                softEdge = true;
                break;
            case 3:
                edgeStyle = 2;
                softEdge = false;
                break;
            case 4:
                edgeStyle = 1;
                softEdge = false;
                break;
        }
        switch (edgeStyle) {
            case 1:
                strokePaint.setMaskFilter(null);
                return;
            case 2:
                strokePaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
                return;
            default:
                return;
        }
    }

    /**
     * Changes the stroke paint's mask filter only when the style differs, so repeated per-path
     * calls in onDraw return early without creating a new filter. Sharp removes the filter;
     * feathered uses a normal blur of radius 10.
     */
    public void setPaintEdgeStyle(int mode) {
        if (edgeStyle == mode) {
            return;
        }
        edgeStyle = mode;
        switch (edgeStyle) {
            case 1:
                strokePaint.setMaskFilter(null);
                return;
            case 2:
                strokePaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
                return;
            default:
                return;
        }
    }

    /**
     * The magnifier draws into this caller-supplied canvas at previewSize pixels; without a
     * canvas, no preview is drawn.
     */
    public void setPreviewCanvas(Canvas canvas, int previewSize) {
        previewCanvas = canvas;
        this.previewSize = previewSize;
    }

    /**
     * Also changes the stroke in progress, using the given value as is, without dividing it by the
     * zoom.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        if (currentPath != null) {
            currentPath.setStrokeWidth(strokeWidth);
        }
    }

    /**
     * Notified only when a state flag actually changes, plus onRedrawn after each full rebuild or
     * redo draw.
     */
    public interface ControlListener {
        void onMovedChanged(boolean moved);

        void onRedoStateChanged(boolean canRedo);

        void onRedrawn();

        void onScaledChanged(boolean scaled);

        void onUndoStateChanged(boolean canUndo);
    }

    /**
     * onTouchMoved receives screen coordinates, while onTouchEnded receives the last bitmap-space
     * point.
     */
    public interface TouchListener {
        void onTouchEnded(PointF lastPoint);

        void onTouchMoved(PointF lastPoint);
    }
}
