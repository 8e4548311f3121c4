/*
 * Keeps a list of Piece records, each holding a source photo, an optional filtered copy and a
 * Matrix that places the bitmap on the canvas. layoutCompose fills those matrices from the chosen
 * composition, and touch moves then post further translate, scale and rotate steps onto the
 * selected piece. drawCollage paints the background (centre-cropped, or white), each piece through
 * its matrix with border and outline, then the foreground and frame. saveCollage reuses
 * drawCollage off screen at a larger scale and adds the sticker layer. List order is paint order,
 * so the last piece is drawn on top and is tested first for touches.
 */
package com.prinoto.libfreecollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.prinoto.libfreecollage.background.BgImageRes;
import com.prinoto.libfreecollage.data.frame.FrameResource;

import org.galmerix.instafilter.GpuFilterHelper;
import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.instatextview.textview.BMShowTextStickerView;
import org.galmerix.lib.border.res.BMWBBorderRes;
import org.galmerix.lib.filter.gpu.GPUFilterFactory;
import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.sticker.drawonview.BMStickerCanvasView;

/**
 * The free collage canvas: the photos lie as loose prints on a background, arranged by one of six
 * compositions and then moved, turned and sized by hand (drag, two-finger pinch and twist). A
 * foreground, a frame and a print border can lie over them, and stickers and texts over all.
 * Tapping a print opens its editor bar.
 */
public class FreeView extends FrameLayout {

    /**
     * The canvas shape a background is made for: 1:1, 4:5, or no foreground.
     */
    public enum BgScaleType {
        BG_11, BG_54, BG_NOFG
    }

    public interface OnBitmapReadyListener {
        void onBitmapReady(Bitmap bitmap);
    }

    public interface PhotoEditorBarClickListener {
        void onPhotoEditClick(Bitmap bitmap, Uri src);

        void onEditorClose();

        void onEditorBack();
    }

    /**
     * One print: its photo, the filtered copy shown (or the photo), and its place on the canvas.
     */
    static class Piece {
        /**
         * This is the caller's photo. The view never recycles it, and every filter starts from it
         * rather than from shown.
         */
        Bitmap source;
        /**
         * A filtered copy owned by this view, or null. setShown and releaseFiltered recycle it
         * when it is replaced.
         */
        Bitmap shown;
        Uri uri;
        /**
         * Bumped on every filter request for this piece. A worker result whose captured generation
         * no longer matches is dropped and recycled, so only the latest request lands.
         */
        int filterGen;
        /**
         * Maps bitmap pixels to canvas pixels. layoutCompose builds it as centre-to-origin, scale,
         * tilt, then translate, and touch moves post more steps after those.
         */
        final Matrix matrix = new Matrix();
        /**
         * An extra turn about the bitmap centre, applied inside the matrix in drawCollage. pieceAt
         * does not use it; at 0 or 180 degrees the bounds it tests are the same.
         */
        float rotation;

        /**
         * Falls back to source when there is no filtered copy or the copy has been recycled.
         */
        Bitmap bitmap() {
            return shown != null && !shown.isRecycled() ? shown : source;
        }
    }

    public int bitmapCount;
    private final List<Piece> pieces = new ArrayList<>();
    /**
     * Index into pieces, or -1 for no selection. ACTION_DOWN moves a touched print to the end of
     * the list, so right after a touch the selected print is the last one.
     */
    private int selected = -1;
    private int composeIndex;
    /**
     * Fallback side of a square canvas, used while no real size is known.
     */
    private int cropSize = 600;
    /**
     * Set by updateSize. saveCollage falls back to these values when the view has not been laid
     * out.
     */
    private int canvasWidth;
    private int canvasHeight;
    private Bitmap bgBitmap;
    /**
     * True when bgBitmap was loaded here and may be recycled. It is false for a caller's blurred
     * photo.
     */
    private boolean ownBg;
    private Bitmap fgBitmap;
    private Bitmap frameBitmap;
    private Bitmap borderBitmap;
    private final BMStickerCanvasView sfcView_faces;
    private BMShowTextStickerView showTextView;
    private PhotoEditorBarClickListener editorListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Posts filter results back to the main thread, which is where pieces and the draw state are
     * read and changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // touch state
    private float lastX;
    private float lastY;
    /**
     * The finger distance at the previous two-finger event. ACTION_POINTER_UP zeroes it, so the
     * next move skips scaling and only takes a fresh span.
     */
    private float lastSpan;
    private float lastAngle;
    /**
     * Set once a drag passes the slop or a pinch happens. ACTION_UP treats the gesture as a tap
     * only while this is false.
     */
    private boolean moved;

    public FreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this call the collage itself would never
        // paint.
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke, so at density 3 the outline is 6 px wide.
        linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.rgb(255, 95, 95));
        sfcView_faces = new BMStickerCanvasView(context);
        // The sticker layer is a child view, so it draws after onDraw and sits over the prints.
        addView(sfcView_faces, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BMStickerCanvasView getSfcView_faces() {
        return sfcView_faces;
    }

    public void setShowTextView(BMShowTextStickerView textView) {
        this.showTextView = textView;
    }

    public void setViewFreePhotoEditorBarOnClickListener(PhotoEditorBarClickListener listener) {
        this.editorListener = listener;
    }

    /**
     * The longest side the photos were cut to; used to lay out before the canvas is measured.
     */
    public void setCropSize(int cropSize) {
        this.cropSize = cropSize;
    }

    public void setBitmapList(List<Bitmap> bitmaps, List<Uri> uris) {
        // Filtered copies of the old set are freed before the list is replaced. The old sources
        // stay the caller's.
        releaseFiltered();
        pieces.clear();
        for (int i = 0; i < bitmaps.size(); i++) {
            Piece piece = new Piece();
            piece.source = bitmaps.get(i);
            // When the uri list is null or shorter than the bitmap list, the pieces without a
            // match get a null uri.
            piece.uri = uris != null && i < uris.size() ? uris.get(i) : null;
            pieces.add(piece);
        }
        bitmapCount = pieces.size();
        selected = -1;
        // Before updateSize has run, canvasWidth and canvasHeight are 0, so layoutCompose lays out
        // on a cropSize square.
        layoutCompose(canvasWidth, canvasHeight);
        invalidate();
    }

    public int getStickerFreeCount() {
        return pieces.size();
    }

    public int getComposeIndex() {
        return composeIndex;
    }

    public void setComposeIndex(int index) {
        // This only records the index; the prints move the next time layoutCompose runs.
        this.composeIndex = index;
    }

    public void updateSize(int width, int height) {
        canvasWidth = width;
        canvasHeight = height;
        layoutCompose(width, height);
        invalidate();
    }

    /**
     * Drops the selection and puts the prints back into the composition.
     */
    public void reset() {
        selected = -1;
        resetCompose();
    }

    /**
     * Clears every print's hand placing; layoutCompose places them again.
     */
    public void resetCompose() {
        for (Piece piece : pieces) {
            // An identity matrix draws the bitmap at the canvas origin at full size until
            // layoutCompose places it.
            piece.matrix.reset();
        }
    }

    /**
     * Places the prints on a width x height canvas by the composition: 0 a grid, 1 a cascade, 2 a
     * circle, 3 a row, 4 a column, 5 a scatter.
     */
    public void layoutCompose(int width, int height) {
        int n = pieces.size();
        if (n == 0) {
            return;
        }
        if (width <= 0 || height <= 0) {
            width = cropSize;
            height = cropSize;
        }
        // The print side comes from the shorter canvas side: 75% for one photo, 48% for two to
        // four, 36% for more. For example, a 1000x800 canvas with 3 photos gives 0.48 x 800 = 384
        // px.
        float side = Math.min(width, height) * (n == 1 ? 0.75f : n <= 4 ? 0.48f : 0.36f);
        // This is the smallest near-square grid. For 5 photos, cols = ceil(2.24) = 3 and rows = (5
        // + 2) / 3 = 2.
        int cols = (int) Math.ceil(Math.sqrt(n));
        int rows = (n + cols - 1) / cols;
        // The seed comes from the count and the composition, so scatter puts the prints in the
        // same spots each time for the same inputs.
        Random random = new Random(n * 31 + composeIndex);
        for (int i = 0; i < n; i++) {
            float cx;
            float cy;
            float tilt;
            // t runs from 0 to 1 across the prints. With one print it is 0.5, which centres that
            // print in the cascade, row and column layouts.
            float t = n == 1 ? 0.5f : (float) i / (n - 1);
            // Index 0, multiples of 6 and negative indexes all fall to the grid default.
            switch (composeIndex % 6) {
                case 1:
                    cx = width * (0.3f + 0.4f * t);
                    cy = height * (0.3f + 0.4f * t);
                    tilt = -6f + 12f * t;
                    break;
                case 2:
                    // The circle starts at the top (-90 degrees) and goes clockwise on screen.
                    // With 4 prints they sit at top, right, bottom and left.
                    double angle = 2 * Math.PI * i / n - Math.PI / 2;
                    float radius = n == 1 ? 0 : Math.min(width, height) * 0.28f;
                    cx = width / 2f + (float) Math.cos(angle) * radius;
                    cy = height / 2f + (float) Math.sin(angle) * radius;
                    // Each print leans one eighth of its angle round the circle. With 4 prints,
                    // the top one leans 0 degrees and the right one 11.25.
                    tilt = (float) Math.toDegrees(angle + Math.PI / 2) / 8f;
                    break;
                case 3:
                    cx = width * (0.2f + 0.6f * t);
                    cy = height / 2f;
                    tilt = i % 2 == 0 ? -5f : 5f;
                    break;
                case 4:
                    cx = width / 2f;
                    cy = height * (0.2f + 0.6f * t);
                    tilt = i % 2 == 0 ? 4f : -4f;
                    break;
                case 5:
                    cx = width * (0.25f + 0.5f * random.nextFloat());
                    cy = height * (0.25f + 0.5f * random.nextFloat());
                    tilt = -15f + 30f * random.nextFloat();
                    break;
                default:
                    // Gives cell centres. With 3 columns on a 900 px width, print 4 is in column
                    // 1, so x = 900 x 1.5 / 3 = 450, and it is in row 1.
                    cx = width * (i % cols + 0.5f) / cols;
                    cy = height * (i / cols + 0.5f) / rows;
                    tilt = i % 2 == 0 ? -3f : 3f;
                    break;
            }
            Piece piece = pieces.get(i);
            Bitmap bitmap = piece.bitmap();
            // A piece with no bitmap keeps its old matrix.
            if (bitmap == null) {
                continue;
            }
            // Fits the longer bitmap side to side. For example, a 2000x1500 photo with side 384
            // gets scale 0.192.
            float scale = side / Math.max(bitmap.getWidth(), bitmap.getHeight());
            piece.matrix.reset();
            // The order matters: centring first makes the scale and tilt act about the photo's
            // centre before the print is moved to (cx, cy).
            piece.matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            piece.matrix.postScale(scale, scale);
            piece.matrix.postRotate(tilt);
            piece.matrix.postTranslate(cx, cy);
        }
    }

    // ---- background, foreground, frame, border ----

    /**
     * An image background, cut to fill the canvas.
     */
    public void setBackground(BgImageRes res, BgScaleType type) {
        // A loaded bitmap is marked as owned here, so it is recycled when it is replaced.
        Bitmap bitmap = res == null ? null : res.getBackgroundBitmap(getContext());
        setBg(bitmap, true);
    }

    /**
     * A blurred photo as background; the bitmap stays the caller's.
     */
    public void setBackgroundBitmapDrawable(BitmapDrawable drawable, Bitmap bitmap) {
        // An explicit bitmap wins over the drawable's. Passing false means setBg will never
        // recycle it.
        setBg(bitmap != null ? bitmap : drawable == null ? null : drawable.getBitmap(), false);
    }

    private void setBg(Bitmap bitmap, boolean own) {
        // Only a background this view loaded is recycled, and not when the same bitmap is set
        // again.
        if (ownBg && bgBitmap != null && bgBitmap != bitmap && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
        }
        bgBitmap = bitmap;
        ownBg = own;
        invalidate();
    }

    /**
     * The background's foreground, drawn over the prints at width x height; BG_NOFG or a
     * background without one takes it away.
     */
    public void setFgImage(BgImageRes res, int width, int height, BgScaleType type) {
        // The previous foreground is freed before anything new is loaded.
        recycle(fgBitmap);
        fgBitmap = null;
        if (res != null && type != BgScaleType.BG_NOFG) {
            fgBitmap = res.getForegroundBitmap(getContext());
        }
        invalidate();
    }

    public void setForegroundRes(BgImageRes res, int width, int height, BgScaleType type) {
        setFgImage(res, width, height, type);
    }

    /**
     * A frame over the whole canvas; null takes it away.
     */
    public void setFrameResource(FrameResource res) {
        recycle(frameBitmap);
        frameBitmap = null;
        if (res != null) {
            res.loadFrame();
            // The bitmap taken here is recycled on the next call or in releaseBitmaps.
            frameBitmap = res.getFrameBitmap();
        }
        invalidate();
    }

    public void applyBackgroundRes(FrameResource res) {
        setFrameResource(res);
    }

    /**
     * The border image laid around every print; null prints without one.
     */
    public void setStickerBorderRes(BMWBBorderRes res) {
        recycle(borderBitmap);
        // The resource's icon bitmap is itself used as the border art, and it is recycled when
        // replaced.
        borderBitmap = res == null ? null : res.getIconBitmap();
        invalidate();
    }

    // ---- prints ----

    /**
     * Puts the selected print upside down (180) or back (0).
     */
    public void setPhotoRotation(float degrees) {
        // Does nothing while no print is selected.
        if (selected >= 0 && selected < pieces.size()) {
            pieces.get(selected).rotation = degrees;
            invalidate();
        }
    }

    /**
     * Filters the selected print.
     */
    public void setFilter(InstaFilterItem filter) {
        if (selected >= 0 && selected < pieces.size()) {
            List<Piece> one = new ArrayList<>();
            one.add(pieces.get(selected));
            filter(one, filter);
        }
    }

    public void setFilterAll(InstaFilterItem filter) {
        filter(new ArrayList<>(pieces), filter);
    }

    private void filter(final List<Piece> targets, InstaFilterItem filter) {
        final String key = filter == null ? null : filter.getKey();
        final int[] gens = new int[targets.size()];
        // Generations are bumped before any work starts, so a result from an earlier,
        // still-running request fails the check in the posted runnable.
        for (int i = 0; i < gens.length; i++) {
            gens[i] = ++targets.get(i).filterGen;
        }
        // A null filter or the NOFILTER key clears the filtered copies at once, on this thread.
        if (key == null || key.equals(GPUFilterType.NOFILTER.name())) {
            for (Piece piece : targets) {
                setShown(piece, null);
            }
            return;
        }
        final Context context = getContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < targets.size(); i++) {
                    final Piece piece = targets.get(i);
                    final int gen = gens[i];
                    // Each target is filtered from its source on the worker thread, one after
                    // another, and each result is posted back separately.
                    final Bitmap result = GpuFilterHelper.applyFilter(piece.source, GPUFilterFactory.createFilterForName(context, key));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The piece must still be in the list, since setBitmapList or
                            // releaseBitmaps may have cleared it, and it must still hold the
                            // captured generation. Otherwise the new bitmap is freed.
                            if (pieces.contains(piece) && piece.filterGen == gen) {
                                setShown(piece, result);
                            } else {
                                recycle(result);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private void setShown(Piece piece, Bitmap shown) {
        Bitmap old = piece.shown;
        // A result that is the source itself is stored as null, so the source is never recycled as
        // if it were a filtered copy.
        piece.shown = shown != piece.source ? shown : null;
        invalidate();
        // The old copy is freed after invalidate. The draw runs later on the main thread, and by
        // then shown points at the new bitmap.
        if (old != piece.source) {
            recycle(old);
        }
    }

    public void addSticker(Bitmap bitmap) {
        if (showTextView != null) {
            // Stickers go to the text sticker view, not to sfcView_faces. Nothing happens before
            // setShowTextView has been called.
            showTextView.addSticker(bitmap);
        }
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        drawCollage(canvas, getWidth(), getHeight(), true);
    }

    private void drawCollage(Canvas canvas, int width, int height, boolean onScreen) {
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            // centerCrop picks the source region that matches the canvas aspect, so the background
            // fills the canvas without stretching.
            canvas.drawBitmap(bgBitmap, centerCrop(bgBitmap, width, height), new RectF(0, 0, width, height), paint);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        for (int i = 0; i < pieces.size(); i++) {
            Piece piece = pieces.get(i);
            Bitmap bitmap = piece.bitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                continue;
            }
            canvas.save();
            canvas.concat(piece.matrix);
            // Because rotate comes after concat, piece.rotation turns the bitmap about its own
            // centre in bitmap coordinates, inside the piece matrix.
            canvas.rotate(piece.rotation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(bitmap, 0, 0, paint);
            if (borderBitmap != null && !borderBitmap.isRecycled()) {
                // The border reaches 4% of the longer side beyond each edge; a 2000 px photo gets
                // 80 px all round. It is in bitmap units, so it scales with the print.
                float pad = Math.max(bitmap.getWidth(), bitmap.getHeight()) * 0.04f;
                canvas.drawBitmap(borderBitmap, null, new RectF(-pad, -pad, bounds.right + pad, bounds.bottom + pad), paint);
            }
            // The red outline appears on screen only; saveCollage passes false.
            if (onScreen && i == selected) {
                canvas.drawRect(bounds, linePaint);
            }
            canvas.restore();
        }
        if (fgBitmap != null && !fgBitmap.isRecycled()) {
            canvas.drawBitmap(fgBitmap, null, new RectF(0, 0, width, height), paint);
        }
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            canvas.drawBitmap(frameBitmap, null, new RectF(0, 0, width, height), paint);
        }
    }

    private static Rect centerCrop(Bitmap bitmap, int width, int height) {
        // Math.max guards against a zero height. For example, a 1200x800 bitmap on a 600x600
        // canvas is wider than ratio 1, so cw = 800 and the kept rect spans x 200..1000.
        float ratio = (float) width / Math.max(1, height);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if ((float) w / h > ratio) {
            int cw = Math.round(h * ratio);
            return new Rect((w - cw) / 2, 0, (w + cw) / 2, h);
        }
        int ch = Math.round(w / ratio);
        return new Rect(0, (h - ch) / 2, w, (h + ch) / 2);
    }

    /**
     * Renders the collage size pixels wide, with the stickers and texts, and hands it to listener
     * on the main thread.
     */
    public void saveCollage(int size, OnBitmapReadyListener listener) {
        // Uses the laid-out size if there is one, else the updateSize values, else a cropSize
        // square.
        int width = getWidth() > 0 ? getWidth() : canvasWidth;
        int height = getHeight() > 0 ? getHeight() : canvasHeight;
        if (width <= 0 || height <= 0) {
            width = height = cropSize;
        }
        // Scales the view-size drawing up to size pixels wide. For example, a 1080 px view saved
        // at 2048 gets a scale of about 1.896 and a height of round(height x 1.896).
        float scale = (float) size / width;
        Bitmap result = Bitmap.createBitmap(size, Math.round(height * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.scale(scale, scale);
        drawCollage(canvas, width, height, false);
        // The sticker layer is rendered on its own, stretched over the whole canvas, then freed.
        Bitmap stickers = sfcView_faces.getResultBitmap();
        if (stickers != null) {
            canvas.drawBitmap(stickers, null, new RectF(0, 0, width, height), paint);
            stickers.recycle();
        }
        if (listener != null) {
            // The listener receives the bitmap before saveCollage returns.
            listener.onBitmapReady(result);
        }
    }

    // ---- touch ----

    private int pieceAt(float x, float y) {
        // Walks from the end of the list, the top-most print, so where prints overlap the one
        // drawn last is hit.
        for (int i = pieces.size() - 1; i >= 0; i--) {
            Piece piece = pieces.get(i);
            Bitmap bitmap = piece.bitmap();
            Matrix inverse = new Matrix();
            // A matrix that cannot be inverted, such as one for a print scaled to nothing, makes
            // that print impossible to hit.
            if (bitmap == null || !piece.matrix.invert(inverse)) {
                continue;
            }
            float[] point = {x, y};
            // Maps the touch back into bitmap pixels, so the test is a plain rectangle check even
            // for a tilted print.
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                lastX = event.getX();
                lastY = event.getY();
                int hit = pieceAt(lastX, lastY);
                if (hit >= 0) {
                    // the touched print comes to the top
                    pieces.add(pieces.remove(hit));
                    selected = pieces.size() - 1;
                } else {
                    selected = -1;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    // Takes the pinch baseline, but only when exactly two fingers are down.
                    lastSpan = span(event);
                    lastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected < 0) {
                    return true;
                }
                Matrix matrix = pieces.get(selected).matrix;
                if (event.getPointerCount() >= 2) {
                    float cx = (event.getX(0) + event.getX(1)) / 2;
                    float cy = (event.getY(0) + event.getY(1)) / 2;
                    float span = span(event);
                    float angle = angle(event);
                    // The scale is the ratio between moves. Fingers going from 200 px apart to 220
                    // px multiply the print by 1.1 about their midpoint.
                    if (lastSpan > 0 && span > 0) {
                        matrix.postScale(span / lastSpan, span / lastSpan, cx, cy);
                    }
                    matrix.postRotate(angle - lastAngle, cx, cy);
                    lastSpan = span;
                    lastAngle = angle;
                    moved = true;
                } else {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    // A drag starts only once |dx| + |dy| passes 8 px. After that, every event
                    // moves the print with the finger.
                    if (moved || Math.abs(dx) + Math.abs(dy) > 8) {
                        matrix.postTranslate(dx, dy);
                        lastX = event.getX();
                        lastY = event.getY();
                        moved = true;
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                lastSpan = 0;
                // The finger still down becomes the drag anchor, so the print does not jump when a
                // pinch ends.
                int rest = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(rest);
                lastY = event.getY(rest);
                return true;
            case MotionEvent.ACTION_UP:
                // Only a tap without movement reaches here. It opens the bar for the selected
                // print, or closes the bar when empty space was tapped.
                if (!moved && editorListener != null) {
                    if (selected >= 0) {
                        Piece piece = pieces.get(selected);
                        // The bar frees the picture it is given on release: it gets a copy of its own.
                        editorListener.onPhotoEditClick(piece.source.copy(Bitmap.Config.ARGB_8888, false), piece.uri);
                    } else {
                        editorListener.onEditorClose();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // The angle in degrees of the line from finger 0 to finger 1; its change between moves is
        // the twist.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    public void resume() {
        invalidate();
    }

    // ---- release ----

    private static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private void releaseFiltered() {
        for (Piece piece : pieces) {
            if (piece.shown != piece.source) {
                recycle(piece.shown);
            }
            piece.shown = null;
        }
    }

    /**
     * Frees the filtered prints and the page images; the photos are the caller's.
     */
    public void releaseBitmaps() {
        releaseFiltered();
        // Passing false frees a loaded background and leaves nothing marked as owned.
        setBg(null, false);
        recycle(fgBitmap);
        recycle(frameBitmap);
        recycle(borderBitmap);
        fgBitmap = null;
        frameBitmap = null;
        borderBitmap = null;
        // The pieces are dropped without freeing their sources, which stay the caller's.
        pieces.clear();
    }

    public void releaseStickers() {
        sfcView_faces.prepare();
        if (showTextView != null) {
            showTextView.dispose();
        }
    }

    public void releaseViews() {
        showTextView = null;
        editorListener = null;
        removeAllViews();
    }
}
