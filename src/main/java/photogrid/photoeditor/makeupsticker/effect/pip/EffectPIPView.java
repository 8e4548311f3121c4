/*
 * Renders a picture-in-picture effect in which a blurred, colour-filtered copy of the photo fills
 * the background, and a separately filtered copy is cut to the overlay image's alpha, placed by a
 * crop rectangle and covered by a frame. setBitmaps must run after the view has a size; it builds
 * the blur source (blurOriBitmap), the blurred background (displayBitmap) and the sharp layer
 * (baseBitmap). setOverlayBitmaps supplies the overlay and frame, and setMaskRectFromGallery sets
 * the window and the first crop rectangle. applyZoomLevel and applyBlendFilter re-run the blur
 * chain from blurOriBitmap, and setFrontFilter re-filters the sharp layer from frontOriBitmap.
 * Drags and pinches move and scale the crop rectangle, and onDraw and renderToBitmap both paint
 * through drawComposite.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.galmerix.instafilter.GPUFilterHelper;
import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.filter.gpu.blur.GPUImageGaussianBlurFilter;
import org.galmerix.lib.filter.gpu.father.GPUImageFilter;
import org.galmerix.lib.filter.gpu.father.GPUImageFilterGroup;

public class EffectPIPView extends View {

    /*初始bitmap*/
    private Bitmap baseBitmap;
    /*模版中的前景图--视频模式*/
    private Bitmap overlayBitmap;
    /*模版中的前景边框*/
    private Bitmap frameBitmap;
    /*初始bitmap--用来作为模糊产生的底图*/
    private Bitmap blurOriBitmap;
    /*初始bitmap--用来作为虚化变清晰产生的底图*/
    private Bitmap frontOriBitmap;
    /*合成图*/
    Bitmap compositeBitmap;
    /*被操作的图(模糊处理后的图）*/
    Bitmap displayBitmap;

    private Rect baseRect;

    private RectF baseDstRect;
    private RectF overlayDstRect;
    /**
     * Window set by setMaskRectFromGallery; moveMask and scaleMask keep the crop rectangle
     * strictly around it. It is null until that call.
     */
    private RectF maskRect;

    private Paint paint;
    private Xfermode dstInXfermode;
    private Xfermode srcAtopXfermode;

    private PorterDuff.Mode dstInMode;
    private PorterDuff.Mode srcAtopMode;
    private Rect overlaySrcRect;

    /**
     * Blur multiplier in 0.5 to 1.5, set by applyZoomLevel and reused by applyBlendFilter.
     */
    private float zoomScale = 1.0f;

    private int viewWidth;
    private int viewHeight;
    /**
     * Pixel size of the current background image; its reciprocal is the blur's one-texel step.
     */
    private int imageWidth;
    private int imageHeight;

    //放大倍数
    private float blurRadiusScale = 1.5f;

    /**
     * Colour filter run after the blur; when null, filterType is used instead.
     */
    private GPUFilterType blendFilterType;
    /**
     * Colour filter for baseBitmap; when null, filterType is used instead.
     */
    private GPUFilterType frontFilterType;
    private GPUFilterType filterType;

    /**
     * Crop rectangle in view coordinates; stays zero-sized until setMaskRectFromGallery runs.
     */
    private float cropLeft = 0;
    private float cropTop = 0;
    private float cropRight = 0;
    private float cropBottom = 0;

    /**
     * ZOOM is the state left after one of two fingers lifts; the next move turns it back into
     * DRAG.
     */
    protected static final int NONE = 0;
    protected static final int DRAG = 1;
    protected static final int ZOOM = 2;
    protected static final int ROTATE_ZOOM = 3;

    protected int touchMode = NONE;
    protected PointF previousPoint = new PointF();
    protected PointF midPoint = new PointF();
    protected PointF currentPoint = new PointF();
    /**
     * Finger distance at the previous pinch step; each move scales by new distance divided by
     * this.
     */
    protected float lastPinchDistance;
    protected float lastPinchAngle;

    private Context context;
    private float referenceSize = 640 * 1.5f;

    private Resources resources;

    /**
     * Maps a percent linearly between the two values, e.g. lerp(50, 0.5, 1.5) = 0.5 + 50 × 1.0 /
     * 100 = 1.0; percents outside 0 to 100 extrapolate.
     */
    public static float lerp(final int percent, final float startValue, final float endValue) {
        return startValue + ((float) percent) * (endValue - startValue) / 100F;
    }


    /**
     * Angle in degrees, from -180 to 180, of the vector from pointer 1 to pointer 0; needs two
     * pointers down.
     */
    private float computeAngle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Scales so the short side equals cropSize, then cuts the centre square. Example: 800×600 with
     * cropSize 600 scales to 800×600, cuts from x = 100, and returns 600×600.
     */
    public static Bitmap cropToSquare(Bitmap bitmap, int cropSize) {

        if (bitmap == null || bitmap.isRecycled()) return null;
        if (cropSize <= 0) return null;


        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Too small to crop: the input itself comes back, so callers compare identity before
        // recycling.
        if (width < cropSize || height < cropSize) return bitmap;

        int max = Math.max(width, height);
        int min = Math.min(width, height);

        // Integer math, so the long side may lose a fraction of a pixel.
        int willScaleToWidth = width > height ? max * cropSize / min : cropSize;
        int willScaleToHeight = width > height ? cropSize : max * cropSize / min;

        Bitmap bitmap2;
        try {
            bitmap2 = Bitmap.createScaledBitmap(bitmap, willScaleToWidth, willScaleToHeight, true);
        } catch (Exception e) {
            return null;
        }

        int cutLeft = (willScaleToWidth - cropSize) / 2;
        int cutTop = (willScaleToHeight - cropSize) / 2;

        try {
            bitmap = Bitmap.createBitmap(bitmap2, cutLeft, cutTop, cropSize, cropSize);
        } catch (Exception e) {
            return null;
        }
        // Only the scaled intermediate is recycled; the input bitmap is left to the caller.
        bitmap2.recycle();
        return bitmap;
    }

    /**
     * Paints background, masked sharp layer and frame onto the given canvas; the same path serves
     * the screen and export.
     */
    private void drawComposite(Canvas canvas) {

        // Without base, overlay and frame nothing is drawn, so renderToBitmap then returns a
        // transparent bitmap.
        if (baseBitmap == null || overlayBitmap == null || frameBitmap == null) return;

        baseRect = new Rect(0, 0, baseBitmap.getWidth(),
                baseBitmap.getHeight());
        baseDstRect = new RectF(cropLeft, cropTop, cropRight, cropBottom);

        overlaySrcRect = new Rect(0, 0, overlayBitmap.getWidth(),
                overlayBitmap.getHeight());
        // The overlay and frame fill a viewWidth square at the top of the view, whatever the
        // view's height.
        overlayDstRect = new RectF(0, 0, viewWidth, viewWidth);

        if (compositeBitmap == null || compositeBitmap.isRecycled()) {
            compositeBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas tmpCanvas = new Canvas(compositeBitmap);

        // save layer
        int sc = canvas.saveLayer(0, 0, viewWidth, viewHeight, paint,
                Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                        | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                        | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                        | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        // The sharp layer is stretched from its full size into the crop rectangle.
        tmpCanvas.drawBitmap(baseBitmap, baseRect, baseDstRect, paint);
        // DST_IN keeps base pixels only where the overlay is opaque, inside the overlay's square.
        paint.setXfermode(dstInXfermode);
        //遮罩作为底部的输入，上面的图根据遮罩mask(base)的大小进行
        tmpCanvas.drawBitmap(overlayBitmap, overlaySrcRect, overlayDstRect,
                paint);

        paint.setXfermode(null);
        if (displayBitmap != null && !displayBitmap.isRecycled()) {
            // The background is the destination that SRC_ATOP tests against.
            canvas.drawBitmap(displayBitmap, 0, 0, paint);
        }

        // SRC_ATOP shows the composite only where the background has alpha; with displayBitmap
        // null the layer is empty and the composite does not show.
        paint.setXfermode(srcAtopXfermode);
        //compositeBitmap保持之前任务的结果，显示后面一张图的样子
        canvas.drawBitmap(compositeBitmap, 0, 0, paint);
        paint.setXfermode(null);

        // The frame is drawn with the overlay's source rectangle and the same destination square,
        // on top of everything.
        canvas.drawBitmap(frameBitmap, overlaySrcRect, overlayDstRect, paint);
        // restore layer
        canvas.restoreToCount(sc);
    }

    /**
     * Paint and transfer modes are built once here and reused on every draw.
     */
    public EffectPIPView(Context context) {
        super(context);
        this.context = context;
        resources = getResources();
        initPaint();
        initXfermodes();
    }

    public EffectPIPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        resources = getResources();
        initPaint();
        initXfermodes();
    }

    /**
     * Midpoint of pointers 0 and 1; needs two pointers down.
     */
    private void computeMidpoint(PointF result, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        result.set(x / 2, y / 2);
    }

    /**
     * Euclidean distance between pointers 0 and 1.
     */
    private double computeDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
    }

    private void initXfermodes() {
        dstInMode = PorterDuff.Mode.DST_IN;
        srcAtopMode = PorterDuff.Mode.SRC_ATOP;

        dstInXfermode = new PorterDuffXfermode(dstInMode);
        srcAtopXfermode = new PorterDuffXfermode(srcAtopMode);
    }

    /**
     * Recycles all seven bitmaps but keeps the references, so the fields point at recycled bitmaps
     * afterwards.
     */
    public void releaseBitmaps() {
        recycleBitmap(baseBitmap);
        recycleBitmap(overlayBitmap);
        recycleBitmap(displayBitmap);
        recycleBitmap(frameBitmap);
        recycleBitmap(compositeBitmap);
        recycleBitmap(blurOriBitmap);
        recycleBitmap(frontOriBitmap);
    }


    /**
     * Scales the crop rectangle about its centre and keeps it only if it still strictly encloses
     * maskRect. Example: crop 0..400 at scale 0.9 becomes 20..380, which is accepted only if the
     * mask lies strictly inside.
     */
    public void scaleMask(float scale) {

        RectF cropRectF = new RectF(cropLeft, cropTop, cropRight, cropBottom);
        scaleRectAroundCenter(scale, cropRectF);

        if (this.maskRect.left > cropRectF.left && this.maskRect.right < cropRectF.right
                && this.maskRect.top > cropRectF.top && this.maskRect.bottom < cropRectF.bottom) {
            this.cropLeft = cropRectF.left;
            this.cropTop = cropRectF.top;
            this.cropRight = cropRectF.right;
            this.cropBottom = cropRectF.bottom;
            this.invalidate();

        }
    }

    /**
     * Moves the crop rectangle by half the finger delta, checking each axis on its own. Example:
     * mask x 100..500, crop 50..600, dx 80 gives 90..640 and is kept; dx 120 gives 110 > 100 and
     * that axis stays put.
     */
    public void moveMask(float dx, float dy) {

        boolean hasMoved = false;
        if (this.maskRect.left > cropLeft + dx / 2 && this.maskRect.right < cropRight + dx / 2) {
            cropLeft += dx / 2;
            cropRight += dx / 2;
            hasMoved = true;
        }
        if (this.maskRect.top > cropTop + dy / 2 && this.maskRect.bottom < cropBottom + dy / 2) {
            cropTop += dy / 2;
            cropBottom += dy / 2;
            hasMoved = true;
        }
        if (hasMoved) {
            this.invalidate();
        }
    }

    /**
     * Changes rect in place, scaling its edges about its own centre.
     */
    public void scaleRectAroundCenter(float scale, RectF rect) {
        Matrix m = new Matrix();
        m.postScale(scale, scale, rect.centerX(), rect.centerY());
        m.mapRect(rect);
    }

    /**
     * 调整模糊效果
     *
     * @param scale 0%-100%
     */
    public void applyZoomLevel(int scale) {
        // Nothing to rebuild without a live background.
        if (displayBitmap == null || displayBitmap.isRecycled()) {
            return;
        }
        // scale 0 gives 0.5, 50 gives 1.0 and 100 gives 1.5.
        float i = lerp(scale, 0.5f, 1.5f);
        this.zoomScale = i;

        // Blur grows with image width: a 1080-wide background gives 1080 / 640 = 1.6875.
        this.blurRadiusScale = this.displayBitmap.getWidth() / 640.0f;

        GPUImageFilter filter;
        if (blendFilterType != null) {
            filter = GPUFilterHelper.createFilterForType(context, blendFilterType);
        } else {
            filter = GPUFilterHelper.createFilterForType(context, filterType);
        }

        GPUImageGaussianBlurFilter blurFilter1 = new GPUImageGaussianBlurFilter();
        // One texel step in normalised texture coordinates.
        blurFilter1.setTexelWidth(1.0f / (1.0f * imageWidth));
        blurFilter1.setTexelHeight(1.0f / (1.0f * imageHeight));
        // Three passes of falling size (5.6, 3.6, 2.3 × radius scale × zoom) are followed by the
        // colour filter.
        blurFilter1.setBlurSize(blurRadiusScale * 5.6f * zoomScale);

        GPUImageGaussianBlurFilter blurFilter2 = new GPUImageGaussianBlurFilter();
        blurFilter2.setTexelWidth(1.0f / (1.0f * imageWidth));
        blurFilter2.setTexelHeight(1.0f / (1.0f * imageHeight));
        blurFilter2.setBlurSize(blurRadiusScale * 3.6f * zoomScale);

        GPUImageGaussianBlurFilter blurFilter3 = new GPUImageGaussianBlurFilter();
        blurFilter3.setTexelWidth(1.0f / (1.0f * imageWidth));
        blurFilter3.setTexelHeight(1.0f / (1.0f * imageHeight));
        blurFilter3.setBlurSize(blurRadiusScale * 2.3f * zoomScale);

        GPUImageFilterGroup group = new GPUImageFilterGroup(new ArrayList<GPUImageFilter>());
        group.addFilter(blurFilter1);
        group.addFilter(blurFilter2);
        group.addFilter(blurFilter3);

        group.addFilter(filter);
        if (displayBitmap != null && !displayBitmap.isRecycled()) {
            displayBitmap.recycle();
            displayBitmap = null;
        }
        // Runs synchronously from blurOriBitmap, so repeated calls do not compound the blur.
        displayBitmap = GPUFilterHelper.filterForBitmap(blurOriBitmap, group);

        invalidate();
    }


    /**
     * Takes ownership: stores mutable copies, then recycles both arguments, so callers must not
     * use them afterwards. A null argument throws NullPointerException at copy.
     */
    public void setOverlayBitmaps(Bitmap overlayBitmap, Bitmap frameBitmap) {


        if (this.overlayBitmap != null && !this.overlayBitmap.isRecycled()) {
            this.overlayBitmap.recycle();
        }
        this.overlayBitmap = null;

        if (this.frameBitmap != null && !this.frameBitmap.isRecycled()) {
            this.frameBitmap.recycle();
        }
        this.frameBitmap = null;

        this.overlayBitmap = overlayBitmap.copy(overlayBitmap.getConfig(), true);
        this.frameBitmap = frameBitmap.copy(frameBitmap.getConfig(), true);

        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            overlayBitmap.recycle();
        }
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
        }
        invalidate();
    }


    /**
     * Like applyZoomLevel but asynchronous; the new filter type is remembered for later setBitmaps
     * and applyZoomLevel calls.
     */
    public void applyBlendFilter(GPUFilterType filterType) {
        if (displayBitmap == null || displayBitmap.isRecycled()) {
            return;
        }
        this.blendFilterType = filterType;
        this.blurRadiusScale = this.displayBitmap.getWidth() / 640.0f;

        GPUImageFilter filter = GPUFilterHelper.createFilterForType(context, blendFilterType);

        GPUImageGaussianBlurFilter blurFilter1 = new GPUImageGaussianBlurFilter();
        blurFilter1.setTexelWidth(1.0f / (1.0f * imageWidth));
        blurFilter1.setTexelHeight(1.0f / (1.0f * imageHeight));
        blurFilter1.setBlurSize(blurRadiusScale * 5.6f * zoomScale);

        GPUImageGaussianBlurFilter blurFilter2 = new GPUImageGaussianBlurFilter();
        blurFilter2.setTexelWidth(1.0f / (1.0f * imageWidth));
        blurFilter2.setTexelHeight(1.0f / (1.0f * imageHeight));
        blurFilter2.setBlurSize(blurRadiusScale * 3.6f * zoomScale);

        GPUImageGaussianBlurFilter blurFilter3 = new GPUImageGaussianBlurFilter();
        blurFilter3.setTexelWidth(1.0f / (1.0f * imageWidth));
        blurFilter3.setTexelHeight(1.0f / (1.0f * imageHeight));
        blurFilter3.setBlurSize(blurRadiusScale * 2.3f * zoomScale);

        GPUImageFilterGroup group = new GPUImageFilterGroup(new ArrayList<GPUImageFilter>());
        group.addFilter(blurFilter1);
        group.addFilter(blurFilter2);
        group.addFilter(blurFilter3);
        group.addFilter(filter);
        // displayBitmap stays null until the async result arrives, so drawing shows no background
        // and both re-blur methods return early meanwhile.
        if (displayBitmap != null && !displayBitmap.isRecycled()) {
            displayBitmap.recycle();
            displayBitmap = null;
        }

        //异步添加滤镜效果
        GPUFilterHelper.asyncFilterForBitmap(blurOriBitmap, group, new PIPViewBitmapListener(this));
    }

    /**
     * 渲染bitmap
     */
    public Bitmap renderToBitmap() {
        // Returns a new view-sized bitmap owned by the caller; it needs a measured view.
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawComposite(canvas);
        return bitmap;
    }

    /**
     * Re-filters the full-size frontOriBitmap with the new type and keeps the type for later
     * setBitmaps calls.
     */
    public void setFrontFilter(final GPUFilterType filterType) {
        if (frontOriBitmap == null || frontOriBitmap.isRecycled()) return;
        this.frontFilterType = filterType;
        GPUImageFilter filter = GPUFilterHelper.createFilterForType(context, frontFilterType);
        GPUImageFilterGroup group = new GPUImageFilterGroup(new ArrayList<GPUImageFilter>());
        group.addFilter(filter);
        // If base and source are the same object, recycling base would destroy the source.
        if (baseBitmap != frontOriBitmap) {
            recycleBitmap(baseBitmap);
        }
        baseBitmap = GPUFilterHelper.filterForBitmap(frontOriBitmap, group);
        invalidate();
    }

    public Bitmap getBlurOri_bitmap() {
        return blurOriBitmap;
    }

    public Bitmap getFrontOri_bitmap() {
        return frontOriBitmap;
    }

    /**
     * Screen drawing and export share drawComposite.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    protected void onDraw(Canvas canvas) {
        this.drawComposite(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These sizes drive drawing, export and the scaling in setBitmaps, so setBitmaps needs
        // them set first.
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        try {
            // One finger drags the crop rectangle and two fingers pinch-scale it; angles are
            // tracked but do not change the rectangle.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    currentPoint.x = event.getX();
                    currentPoint.y = event.getY();
                    touchMode = DRAG;
                    previousPoint.set(currentPoint.x, currentPoint.y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    currentPoint.x = event.getX();
                    currentPoint.y = event.getY();

                    // Deltas are from the last handled move, so each step applies only the new
                    // motion.
                    float moveDx = currentPoint.x - previousPoint.x;
                    float moveDy = currentPoint.y - previousPoint.y;
                    //移动一次
                    if (touchMode == DRAG) {
                        moveMask(moveDx, moveDy);

                        //记忆上次
                        previousPoint.set(currentPoint.x, currentPoint.y);
                    }
                    // After a finger lifts, the first move only resets the anchor, so the crop
                    // rectangle does not jump to the remaining finger.
                    if (touchMode == ZOOM) {
                        touchMode = DRAG;
                        //记忆上次
                        previousPoint.set(currentPoint.x, currentPoint.y);
                    }
                    //双指操作
                    if (touchMode == ROTATE_ZOOM) {
                        // Scale factor is the ratio of successive finger distances, e.g. 220 / 200
                        // = 1.1.
                        float newDistance = (float) computeDistance(event);
                        computeMidpoint(midPoint, event);
                        float newAngle = computeAngle(event);

                        //2--缩放
                        scaleMask(newDistance / lastPinchDistance);
                        lastPinchDistance = newDistance;

                        lastPinchAngle = newAngle;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // If the pointer index 0 went down, the drag anchor is reset to the last
                    // point.
                    if (event.getActionIndex() < 1) {
                        previousPoint.set(currentPoint.x, currentPoint.y);
                    }
                    lastPinchDistance = (float) computeDistance(event);
                    lastPinchAngle = computeAngle(event);
                    touchMode = ROTATE_ZOOM;
                    computeMidpoint(midPoint, event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Does not end the gesture; the next move goes back to dragging.
                    touchMode = ZOOM;
                    break;
                case MotionEvent.ACTION_UP:
                    touchMode = NONE;
                    break;
            }
        } catch (Exception e) {

        }
        // Consumes every event so later events of the gesture keep coming; exceptions above are
        // swallowed.
        return true;
    }

    /**
     * 设置需要显示的bitmap
     *
     * @param frontBitmap
     */
    public void setBitmaps(Bitmap frontBitmap) {

        // Old copies are recycled first, so invalid input leaves both fields null.
        if (frontOriBitmap != null && !frontOriBitmap.isRecycled()) {
            frontOriBitmap.recycle();
        }
        frontOriBitmap = null;

        if (displayBitmap != null && !displayBitmap.isRecycled()) {
            displayBitmap.recycle();
        }
        displayBitmap = null;

        if (frontBitmap == null || frontBitmap.isRecycled() || frontBitmap.getWidth() <= 0 || frontBitmap.getHeight() <= 0) {
            return;
        }
        // copy 一份，做成都可编辑
        frontOriBitmap = frontBitmap.copy(frontBitmap.getConfig(), true);
        // Mutable copies are made because the filters and crops below replace and recycle them.
        displayBitmap = frontBitmap.copy(frontBitmap.getConfig(), true);

        blurRadiusScale = 1.5f;

        if (frontOriBitmap == null || frontOriBitmap.isRecycled()) {
            return;
        }
        if (displayBitmap == null || displayBitmap.isRecycled()) {
            return;
        }
        // Size of the full copy sets the crop size below.
        imageWidth = frontOriBitmap.getWidth();
        imageHeight = frontOriBitmap.getHeight();

        if (imageWidth <= 0 || imageHeight <= 0 || displayBitmap.getWidth() <= 0 || displayBitmap.getHeight() <= 0) {
            return;
        }
        //裁边
        Bitmap displayNew;
        // Cuts the centre square of the short side, e.g. 1200×900 becomes 900×900.
        if (imageWidth > imageHeight) {
            displayNew = cropToSquare(displayBitmap, imageHeight);
        } else {
            displayNew = cropToSquare(displayBitmap, imageWidth);
        }

        //回收原有displaybitmap，并生成一个新的displaybitmap
        if (displayBitmap != null && !displayBitmap.isRecycled() && displayNew != null && !displayNew.isRecycled() && displayBitmap != displayNew) {
            //裁剪图和原图不是同一个时,原图回收
            displayBitmap.recycle();
            displayBitmap = null;

            displayBitmap = displayNew;
        }

        // Scales the square to the view width, e.g. 1080 / 720 = 1.5.
        float scale = (float) viewWidth / (float) displayBitmap.getWidth();

        Bitmap displayTemp;

        imageWidth = displayBitmap.getWidth();
        imageHeight = displayBitmap.getHeight();

        // Guards the sizes used by the crop below against zero.
        imageWidth = imageWidth > 0 ? imageWidth : 30;
        imageHeight = imageHeight > 0 ? imageHeight : 30;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale); // 长和宽放大缩小的比例
        displayTemp = Bitmap.createBitmap(displayBitmap, 0, 0, imageWidth, imageHeight, matrix, true);
        //回收原有displaybitmap，并生成一个新的displaybitmap
        if (displayBitmap != null && !displayBitmap.isRecycled() && displayBitmap != displayTemp) {
            //裁剪图和原图不是同一个时,原图回收
            displayBitmap.recycle();
            displayBitmap = null;
        }
        displayBitmap = displayTemp;

        imageWidth = displayBitmap.getWidth();
        imageHeight = displayBitmap.getHeight();


        // Copy of the scaled square before any blur; every later re-blur starts here.
        recycleBitmap(blurOriBitmap);
        blurOriBitmap = displayBitmap.copy(displayBitmap.getConfig(), true);
        // Also sets the radius used by the later re-blur methods.
        blurRadiusScale = displayBitmap.getWidth() / 640.0f;

        GPUImageFilter filter1;
        if (frontFilterType != null) {
            filter1 = GPUFilterHelper.createFilterForType(context, frontFilterType);
        } else {
            filter1 = GPUFilterHelper.createFilterForType(context, filterType);
        }
        GPUImageFilterGroup group1 = new GPUImageFilterGroup(new ArrayList<GPUImageFilter>());
        group1.addFilter(filter1);
        recycleBitmap(baseBitmap);
        // The sharp layer comes from the uncropped full image, not the square.
        baseBitmap = GPUFilterHelper.filterForBitmap(frontOriBitmap, group1);


        GPUImageGaussianBlurFilter blurFilter1 = new GPUImageGaussianBlurFilter();
        blurFilter1.setTexelWidth(1.0f / (1.0f * imageWidth));
        blurFilter1.setTexelHeight(1.0f / (1.0f * imageHeight));
        // No zoomScale here: the first blur uses the base strength.
        blurFilter1.setBlurSize(blurRadiusScale * 5.6f);

        GPUImageGaussianBlurFilter blurFilter2 = new GPUImageGaussianBlurFilter();
        blurFilter2.setTexelWidth(1.0f / (1.0f * imageWidth));
        blurFilter2.setTexelHeight(1.0f / (1.0f * imageHeight));
        blurFilter2.setBlurSize(blurRadiusScale * 3.6f);

        GPUImageGaussianBlurFilter blurFilter3 = new GPUImageGaussianBlurFilter();
        blurFilter3.setTexelWidth(1.0f / (1.0f * imageWidth));
        blurFilter3.setTexelHeight(1.0f / (1.0f * imageHeight));
        blurFilter3.setBlurSize(blurRadiusScale * 2.3f);

        GPUImageFilter filter2;
        if (blendFilterType != null) {
            filter2 = GPUFilterHelper.createFilterForType(context, blendFilterType);
        } else {
            filter2 = GPUFilterHelper.createFilterForType(context, filterType);
        }
        GPUImageFilterGroup group2 = new GPUImageFilterGroup(new ArrayList<GPUImageFilter>());

        group2.addFilter(blurFilter1);
        group2.addFilter(blurFilter2);
        group2.addFilter(blurFilter3);
        group2.addFilter(filter2);
        // The scaled square is recycled only when filtering returned a new bitmap.
        Bitmap scaledBitmap = this.displayBitmap;
        displayBitmap = GPUFilterHelper.filterForBitmap(this.displayBitmap, group2);
        if (scaledBitmap != displayBitmap) {
            recycleBitmap(scaledBitmap);
        }
        invalidate();
    }

    /**
     * Replaces the reference without recycling the old one; the view recycles whatever is stored
     * on its next setBitmaps or releaseBitmaps.
     */
    public void setBlurOri_bitmap(Bitmap blurOri_bitmap) {
        this.blurOriBitmap = blurOri_bitmap;
    }

    public void setFilterType(GPUFilterType filterType) {
        this.filterType = filterType;
    }

    /**
     * Replaces the reference without recycling; setBitmaps and releaseBitmaps later recycle the
     * stored bitmap.
     */
    public void setFrontOri_bitmap(Bitmap frontOri_bitmap) {
        this.frontOriBitmap = frontOri_bitmap;
    }

    /**
     * Stores the window and centres on it a crop rectangle with the video's aspect ratio, large
     * enough to cover it.
     */
    public void setMaskRectFromGallery(float l, float t, float r, float b, float videoWidth, float videoHeight, float referenceSize) {

        this.referenceSize = referenceSize;

        this.maskRect = new RectF(l, t, r, b);

        //仅仅是为了矫正初始位置
        RectF rectF = new RectF(l, t, r, b);

        //视频初始的框-矫正----------------------------------------------------------------
        if (videoWidth > videoHeight) {

            // Wide video: match the window height first, e.g. window 400×300 with 1920×1080 gives
            // width 300 × 1920 / 1080 ≈ 533, so x runs about -67..467.
            float bW = (rectF.bottom - rectF.top) * videoWidth / videoHeight;
            cropLeft = rectF.centerX() - bW / 2;
            cropTop = rectF.top;
            cropRight = rectF.centerX() + bW / 2;
            cropBottom = rectF.bottom;

            Log.i("jdoe", "bW:" + (rectF.bottom - rectF.top) * (videoWidth / videoHeight));
            // If matching height leaves it narrower than the window, match the width instead. The
            // edges then coincide with the window, so strict tests in moveMask and scaleMask block
            // that axis until the rectangle grows.
            if ((rectF.bottom - rectF.top) * (videoWidth / videoHeight) < rectF.right - rectF.left) {

                cropLeft = rectF.left;
                cropTop = rectF.centerY() - (rectF.right - rectF.left) * (videoHeight / videoWidth) / 2;
                cropRight = rectF.right;
                cropBottom = rectF.centerY() + (rectF.right - rectF.left) * (videoHeight / videoWidth) / 2;
            }
        } else {

            // Tall or square video: match the window width first and derive the height from the
            // aspect ratio.
            cropLeft = rectF.left;
            cropTop = rectF.centerY() - (rectF.right - rectF.left) * videoHeight / videoWidth / 2;
            cropRight = rectF.right;
            cropBottom = rectF.centerY() + (rectF.right - rectF.left) * videoHeight / videoWidth / 2;

            // If the height falls short of the window, match the height instead.
            if ((rectF.right - rectF.left) * (videoHeight / videoWidth) < rectF.bottom - rectF.top) {

                cropLeft = rectF.centerX() - (rectF.bottom - rectF.top) * (videoWidth / videoHeight) / 2;
                cropTop = rectF.top;
                cropRight = rectF.centerX() + (rectF.bottom - rectF.top) * (videoWidth / videoHeight) / 2;
                cropBottom = rectF.bottom;
            }
        }

        //视频初始的框-矫正----------------------------------------------------------------
        invalidate();
    }
}
