/*
 * setCollageStyle creates or reuses one cell per photo slot, and layoutCells turns each slot's
 * unit rectangle into pixel margins using the current gap, margin, radius, tilt and shadow; every
 * style setter stores its value and calls layoutCells again. The photos live in imageSources and
 * are dealt to the cells by index modulo their count, and fillCells prefers a photo's filtered
 * copy when one exists. The selected cell is the target of filtering, turning, flipping and
 * replacing, while setOriginalView followed by swapImage exchanges two cells' photos. Frame pieces
 * decoded from assets are drawn by dispatchDraw over all children, and createOutputBitmap renders
 * the whole view at a chosen width.
 */
package photogrid.photoeditor.bcollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import editor.collage.lib.resource.manager.TemplateLoader;

import org.galmerix.instafilter.GpuFilterHelper;
import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.instatextview.textview.BMShowTextStickerView;
import org.galmerix.lib.SysSnap.BMDragSnapView;
import org.galmerix.lib.collagelib.LibBMMaskImageViewTouch;
import org.galmerix.lib.collagelib.template.CollageTemplate;
import org.galmerix.lib.filter.gpu.GPUFilterFactory;
import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.sticker.drawonview.BMStickerCanvasView;

import photogrid.photoeditor.bcollage.frame.res.FrameBorderRes;
import photogrid.photoeditor.bcollage.resource.background.BackgroundResource;
import photogrid.photoeditor.makeupsticker.R;

/**
 * The grid collage canvas: one touch image cell per photo, placed by the layout's cells with an
 * outer margin and inner gaps, rounded corners, an optional shadow and a small tilt, over a
 * colour, gradient or picture background and under a nine-piece frame. Over the cells lie the
 * text strips and the stickers. A tap selects a cell for editing (filter, flip, turn, replace); a
 * long press picks it up, and the next tap on another cell swaps the two photos.
 */
public class TemplateView extends FrameLayout {

    /**
     * showSelection calls onEditorBarAdded and hideSelection calls onLayoutShown; both pass a null
     * layout.
     */
    public interface EditorBarListener {
        void onLayoutShown(RelativeLayout editorLayout);

        void onEditorBarAdded(RelativeLayout editorLayout);
    }

    /**
     * setOriginalView calls it with the picked-up cell, that cell's index and the text "swap".
     */
    public interface HintListener {
        void showHint(View view, int position, String text);
    }

    /**
     * Receives the bitmap made by createOutputBitmap on the caller's thread; this view keeps no
     * reference to it.
     */
    public interface OnBitmapReadyListener {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * showSelection sends the action "select" to viewListener and "filter" to the filter listener.
     */
    public interface TemplateActionListener {
        void onViewSelected(View view, String action);
    }

    public interface SelectionListener {
        void onSelectionKept(View view);

        void onSelectionReset(View view);
    }

    public interface ImageClickListener {
        void onImageClick(View view, Bitmap source);
    }

    public interface ImageActionListener {
        void onImageAction(View view, int action, Bitmap source);
    }

    /**
     * The mark laid over a picked-up cell while it waits to be swapped.
     */
    static class OverlayItem {
        final View view;

        OverlayItem(View view) {
            this.view = view;
        }

        /**
         * Detaches the mark only while it has a parent, so a second call does nothing.
         */
        void release() {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    final Context context;
    /**
     * Kept equal to imageViews.length by setCollageStyle and releaseViews.
     */
    public int imageCount;
    LibBMMaskImageViewTouch[] imageViews = new LibBMMaskImageViewTouch[0];
    /**
     * Cell i shows imageSources[i % length]; swapImage also swaps entries here so that a refill
     * keeps swapped photos in place.
     */
    Bitmap[] imageSources = new Bitmap[0];
    /**
     * Null means the editing calls (filter, turn, flip, replace, pick up) do nothing.
     */
    LibBMMaskImageViewTouch selectedImageView;
    Bitmap selectedBitmap;
    boolean itemActivated;
    /**
     * True from setOriginalView until the next swapImage.
     */
    boolean swapMode;
    PopupWindow popupWindow;
    OverlayItem overlayItem;
    /**
     * Every mark added by setOriginalView; swapImage removes them all.
     */
    final List<OverlayItem> overlayManager = new ArrayList<>();
    /**
     * Each photo's filtered copy, by photo.
     */
    final Map<Bitmap, Bitmap> processedBitmaps = new HashMap<>();
    /**
     * The bitmaps this view made (turned, flipped or replaced photos); the screen frees them.
     */
    public final List<Bitmap> cachedBitmaps = new ArrayList<>();
    /**
     * Only a picture background sets this; a gradient or a reset clears it to null.
     */
    BackgroundResource currentBackground;
    SelectionListener selectionListener;
    ImageClickListener imageClickListener;
    ImageActionListener imageActionListener;
    public TemplateActionListener viewListener;
    public HintListener hintListener;
    public EditorBarListener editorBarListener;
    private TemplateActionListener filterClickListener;

    private CollageTemplate template;
    /**
     * A zero value means layoutCells and createOutputBitmap fall back to the view's measured size.
     */
    private int layoutWidth;
    private int layoutHeight;
    /**
     * Gap between neighbouring cells; each cell gives up half of it on every edge that lies inside
     * the canvas.
     */
    private int innerWidth;
    private int outerWidth;
    private int radius;
    private int rotationDegree;
    private boolean shadow;
    /**
     * Elevation in pixels applied to every cell while shadow is on.
     */
    private int shadowValue = 8;
    private FrameBorderRes borderRes;
    /**
     * Eight pieces in the order top-left, top-right, bottom-left and bottom-right corners, then
     * the left, right, top and bottom edges; an entry is null when its path was null or failed to
     * decode.
     */
    private Bitmap[] framePieces;
    private LibBMMaskImageViewTouch swapSource;
    /**
     * Added first, so the cells sit under the snap view and the sticker canvas.
     */
    private final FrameLayout cellLayer;
    private final BMDragSnapView dragSnapView;
    private final BMStickerCanvasView sfcView_faces;
    private BMShowTextStickerView showTextView;
    /**
     * Bitmap filtering smooths the frame pieces when dispatchDraw stretches them.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setWillNotDraw(false);
        setBackgroundColor(Color.WHITE);
        cellLayer = new FrameLayout(context);
        // The order of these addView calls sets the stacking: cells at the bottom, then the drag
        // snap view, then the stickers on top.
        addView(cellLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dragSnapView = new BMDragSnapView(context, null);
        dragSnapView.setId(R.id.drag_snap_view);
        addView(dragSnapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sfcView_faces = new BMStickerCanvasView(context);
        addView(sfcView_faces, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // ---- layout ----

    /**
     * Lays the cells of template out on a width x height canvas; the cells keep their photos.
     */
    public void setCollageStyle(CollageTemplate template, int height, int width) {
        // Height comes before width in the parameters.
        this.template = template;
        this.layoutWidth = width;
        this.layoutHeight = height;
        int count = template == null ? 0 : template.getPhotoCount();
        // Cells are rebuilt only when the slot count changes; with the same count the current
        // cells and photos stay and are only laid out again.
        if (count != imageViews.length) {
            cellLayer.removeAllViews();
            LibBMMaskImageViewTouch[] views = new LibBMMaskImageViewTouch[count];
            for (int i = 0; i < count; i++) {
                // Existing cells are reused by index, so the first min(old, new) cells keep their
                // listeners; any extra ones come from newCell.
                views[i] = i < imageViews.length ? imageViews[i] : newCell();
                views[i].setIndex(i);
                cellLayer.addView(views[i]);
            }
            imageViews = views;
            imageCount = count;
            // Fills every cell, including the new ones, from the current sources.
            fillCells(false);
        }
        layoutCells();
    }

    private LibBMMaskImageViewTouch newCell() {
        LibBMMaskImageViewTouch cell = new LibBMMaskImageViewTouch(context);
        cell.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        cell.setBackgroundColor(Color.LTGRAY);
        cell.setOnItemSelectListener(new TemplateItemSelectListener(this));
        cell.setOnItemActivateListener(new TemplateItemActivateListener(this));
        // The outline reads radius every time it is asked for, so applyCornerRadius takes effect
        // once layoutCells calls invalidateOutline.
        cell.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        cell.setClipToOutline(true);
        return cell;
    }

    /**
     * The layout's cells in unit coordinates; a layout that gives none shares the canvas as a grid.
     */
    private List<RectF> cells() {
        if (template instanceof TemplateLoader.Layout) {
            return ((TemplateLoader.Layout) template).getCells();
        }
        List<RectF> cells = new ArrayList<>();
        int n = imageViews.length;
        int cols = (int) Math.ceil(Math.sqrt(Math.max(1, n)));
        int rows = (n + cols - 1) / cols;
        for (int i = 0; i < n; i++) {
            cells.add(new RectF((float) (i % cols) / cols, (float) (i / cols) / rows,
                    (float) (i % cols + 1) / cols, (float) (i / cols + 1) / rows));
        }
        return cells;
    }

    /**
     * With width 600, outer 20 and inner 10, usableW is 560, and a cell spanning 0.5 to 1 gets
     * left 20 + 280 + 5 = 305 and right 20 + 560 = 580. Its neighbour ending at 0.5 stops at 295,
     * leaving a 10 px gap.
     */
    private void layoutCells() {
        int width = layoutWidth > 0 ? layoutWidth : getWidth();
        int height = layoutHeight > 0 ? layoutHeight : getHeight();
        List<RectF> cells = cells();
        float usableW = width - 2f * outerWidth;
        float usableH = height - 2f * outerWidth;
        // Cells with no matching rectangle keep their previous layout params.
        for (int i = 0; i < imageViews.length && i < cells.size(); i++) {
            RectF cell = cells.get(i);
            float half = innerWidth / 2f;
            float left = outerWidth + cell.left * usableW + (cell.left > 0 ? half : 0);
            float top = outerWidth + cell.top * usableH + (cell.top > 0 ? half : 0);
            float right = outerWidth + cell.right * usableW - (cell.right < 1 ? half : 0);
            float bottom = outerWidth + cell.bottom * usableH - (cell.bottom < 1 ? half : 0);
            // Each cell is at least 1 px on a side, even when the gaps are wider than its share.
            LayoutParams params = new LayoutParams(Math.max(1, Math.round(right - left)), Math.max(1, Math.round(bottom - top)));
            params.leftMargin = Math.round(left);
            params.topMargin = Math.round(top);
            LibBMMaskImageViewTouch view = imageViews[i];
            view.setLayoutParams(params);
            // Rotation, elevation and outline are reapplied on every pass, so any style setter
            // refreshes all cells.
            view.setRotation(rotationDegree);
            view.setElevation(shadow ? shadowValue : 0);
            view.invalidateOutline();
        }
    }

    /**
     * Sets the gap between cells and the margin around them in pixels; -1 keeps a value. width is
     * the slider's own value.
     */
    public void updateBorderWidths(int width, int inner, int outer) {
        if (inner >= 0) {
            innerWidth = inner;
        }
        if (outer >= 0) {
            outerWidth = outer;
        }
        layoutCells();
    }

    public int getInnerWidth() {
        return innerWidth;
    }

    public int getOuterWidth() {
        return outerWidth;
    }

    public void applyCornerRadius(int radius) {
        this.radius = radius;
        layoutCells();
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Tilts every cell by degrees.
     */
    public void setRotationDegree(int degrees) {
        rotationDegree = degrees;
        layoutCells();
    }

    public int getRotationDegree() {
        return rotationDegree;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
        layoutCells();
    }

    public void setShadowValue(int value) {
        shadowValue = value;
        layoutCells();
    }

    // ---- photos ----

    public void setBitmapList(List<Bitmap> bitmaps) {
        // Copies the list into an array, so later changes to the list are not seen; the cells are
        // not refilled here.
        imageSources = bitmaps.toArray(new Bitmap[0]);
    }

    /**
     * Puts the photos into the cells in order (repeating when there are fewer photos than cells);
     * fit shows each whole instead of filling the cell.
     */
    public void setCollageImages(List<Bitmap> bitmaps, boolean fit) {
        // Only the first call adopts bitmaps. After that the argument is ignored and the current,
        // possibly swapped, sources are shown again.
        if (imageSources.length == 0) {
            setBitmapList(bitmaps);
        }
        fillCells(fit);
    }

    private void fillCells(boolean fit) {
        // With 3 photos and 5 cells, cells 3 and 4 show photos 0 and 1; with no photos nothing
        // changes.
        for (int i = 0; i < imageViews.length && imageSources.length > 0; i++) {
            Bitmap source = imageSources[i % imageSources.length];
            Bitmap shown = processedBitmaps.get(source);
            imageViews[i].setImageBitmap(shown != null && !shown.isRecycled() ? shown : source, fit);
        }
    }

    /**
     * Compares by identity; null or a view that is not a cell gives -1.
     */
    private int indexOf(LibBMMaskImageViewTouch view) {
        for (int i = 0; i < imageViews.length; i++) {
            if (imageViews[i] == view) {
                return i;
            }
        }
        return -1;
    }

    private int selectedIndex() {
        return indexOf(selectedImageView);
    }

    public Bitmap getSelBitmap() {
        return selectedImageView == null ? null : selectedImageView.getImageBitmap();
    }

    /**
     * Filters the selected cell's photo; off the main thread.
     */
    public void setFilter(InstaFilterItem filter) {
        int index = selectedIndex();
        if (index >= 0 && imageSources.length > 0) {
            // The filter starts from the source photo, not from any turned or flipped bitmap the
            // cell shows.
            filterCell(imageViews[index], imageSources[index % imageSources.length], filter);
        }
    }

    /**
     * Filters every photo; a resource that is not a filter shows the photos as they are.
     */
    public void setFilterRes(BMWBRes res) {
        for (int i = 0; i < imageViews.length && imageSources.length > 0; i++) {
            filterCell(imageViews[i], imageSources[i % imageSources.length], res instanceof InstaFilterItem ? (InstaFilterItem) res : null);
        }
    }

    /**
     * With no filter or the no-filter key, the callback runs at once on the calling thread with
     * the untouched source. Otherwise each call starts its own thread and the callback runs on
     * that thread.
     */
    private void filterCell(final LibBMMaskImageViewTouch view, final Bitmap source, InstaFilterItem filter) {
        final String key = filter == null ? null : filter.getKey();
        final TemplateBitmapCallback callback = new TemplateBitmapCallback(this, source, view);
        if (key == null || key.equals(GPUFilterType.NOFILTER.name())) {
            callback.onBitmapLoaded(source);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onBitmapLoaded(GpuFilterHelper.applyFilter(source, GPUFilterFactory.createFilterForName(context, key)));
            }
        }).start();
    }

    /**
     * Turns the selected cell's photo by degrees.
     */
    public void setRotationAngle(float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Each turn starts from the bitmap the cell shows, so turns add up; at 90 degrees the
        // width and height swap.
        transformSelected(matrix);
    }

    /**
     * -180 flips the selected cell's photo upside down, anything else left to right.
     */
    public void setFlipAngle(float angle) {
        Matrix matrix = new Matrix();
        // Only exactly -180 flips vertically.
        if (angle == -180f) {
            matrix.postScale(1f, -1f);
        } else {
            matrix.postScale(-1f, 1f);
        }
        transformSelected(matrix);
    }

    private void transformSelected(Matrix matrix) {
        Bitmap bitmap = getSelBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Makes a new bitmap and leaves the shown one as it is; setResImage records the new one in
        // cachedBitmaps.
        setResImage(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /**
     * Shows bitmap in the selected cell.
     */
    public void setResImage(Bitmap bitmap) {
        if (selectedImageView == null || bitmap == null) {
            return;
        }
        // imageSources is not changed, so a later fillCells or filter shows the source photo
        // again.
        cachedBitmaps.add(bitmap);
        selectedImageView.setImageBitmap(bitmap, false);
        selectedBitmap = bitmap;
    }

    /**
     * Swaps the photos of the picked-up cell and target.
     */
    public void swapImage(LibBMMaskImageViewTouch target) {
        // Only the shown bitmaps are swapped when either index falls outside imageSources: with 2
        // photos in 4 cells, swapping cells 0 and 3 gives b = 3, which is not below 2. For any
        // target, null included, swap mode ends and all marks are removed.
        if (swapSource != null && target != null && swapSource != target) {
            Bitmap first = swapSource.getImageBitmap();
            swapSource.setImageBitmap(target.getImageBitmap(), false);
            target.setImageBitmap(first, false);
            int a = indexOf(swapSource);
            int b = indexOf(target);
            if (a >= 0 && b >= 0 && a < imageSources.length && b < imageSources.length) {
                Bitmap source = imageSources[a];
                imageSources[a] = imageSources[b];
                imageSources[b] = source;
            }
        }
        swapMode = false;
        swapSource = null;
        for (OverlayItem item : overlayManager) {
            item.release();
        }
        overlayManager.clear();
        overlayItem = null;
    }

    // ---- selection ----

    /**
     * Picks the selected cell up: the next tap on another cell swaps their photos.
     */
    public void setOriginalView() {
        if (selectedImageView == null) {
            return;
        }
        swapMode = true;
        swapSource = selectedImageView;
        View mark = new View(context);
        mark.setBackgroundColor(Color.argb(80, 255, 0, 0));
        // Copying the cell's margins puts the translucent mark exactly over the cell, and adding
        // it after the cells draws it on top.
        mark.setLayoutParams(new LayoutParams((ViewGroup.MarginLayoutParams) selectedImageView.getLayoutParams()));
        cellLayer.addView(mark);
        overlayItem = new OverlayItem(mark);
        overlayManager.add(overlayItem);
        if (hintListener != null) {
            hintListener.showHint(selectedImageView, selectedIndex(), "swap");
        }
    }

    /**
     * The selected cell is being edited: the screen opens its editor bar.
     */
    public void showSelection() {
        if (viewListener != null) {
            viewListener.onViewSelected(selectedImageView, "select");
        }
        if (filterClickListener != null) {
            filterClickListener.onViewSelected(selectedImageView, "filter");
        }
        if (editorBarListener != null) {
            editorBarListener.onEditorBarAdded(null);
        }
    }

    public void hideSelection() {
        if (editorBarListener != null) {
            editorBarListener.onLayoutShown(null);
        }
    }

    /**
     * Clears every cell's selection mark; the picked cell stays the one the editor bar works on
     * until exitEditMode.
     */
    public void cancelSelection() {
        // The line mode of -1 is passed to every cell together with the rectangle switched off.
        for (LibBMMaskImageViewTouch view : imageViews) {
            view.setDrowRectangle(false);
            view.setDrawLineMode(-1);
        }
    }

    public void exitEditMode() {
        // Clears the marks, drops the selection, and then calls swapImage with null, which ends
        // swap mode and removes overlays without swapping anything.
        cancelSelection();
        selectedImageView = null;
        selectedBitmap = null;
        swapImage(null);
        itemActivated = false;
    }

    /**
     * A screen that listens for cell picks (the editor opens its filter bar on one).
     */
    public void setFilterOnClickListener(Context listener) {
        // A context that does not implement the listener clears any earlier one.
        filterClickListener = listener instanceof TemplateActionListener ? (TemplateActionListener) listener : null;
    }

    // ---- background and frame ----

    public void setViewGradientBackground(GradientDrawable drawable) {
        currentBackground = null;
        setBackground(drawable);
    }

    public void resetBackground() {
        currentBackground = null;
        setBackgroundColor(Color.WHITE);
    }

    /**
     * A downloaded picture background; a null bitmap leaves the background as it is.
     */
    public void applyOnlineBackground(Bitmap bitmap, BackgroundResource res) {
        if (bitmap == null) {
            return;
        }
        currentBackground = res;
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    public void setFrameBorder(FrameBorderRes res) {
        setFrameBorder(res, layoutWidth, layoutHeight);
    }

    /**
     * Draws res around a width x height canvas; null takes the frame away.
     */
    public void setFrameBorder(FrameBorderRes res, int width, int height) {
        // clearFrame recycles the old pieces and sets borderRes to null, so borderRes is assigned
        // only after it.
        clearFrame();
        borderRes = res;
        if (width > 0 && height > 0) {
            layoutWidth = width;
            layoutHeight = height;
        }
        if (res != null) {
            // This order must match the indexes 0 to 7 that dispatchDraw reads.
            String[] paths = {res.getTopLeftCorner(), res.getTopRightCorner(), res.getBottomLeftCorner(),
                    res.getBottomRightCorner(), res.getLeftEdge(), res.getRightEdge(), res.getTopEdge(), res.getBottomEdge()};
            framePieces = new Bitmap[paths.length];
            for (int i = 0; i < paths.length; i++) {
                framePieces[i] = loadAsset(paths[i]);
            }
        }
        invalidate();
    }

    public void applyBorderRes(FrameBorderRes res) {
        setFrameBorder(res);
    }

    public FrameBorderRes getBorderRes() {
        return borderRes;
    }

    public void clearFrame() {
        if (framePieces != null) {
            for (Bitmap piece : framePieces) {
                if (piece != null && !piece.isRecycled()) {
                    piece.recycle();
                }
            }
        }
        framePieces = null;
        borderRes = null;
        invalidate();
    }

    private Bitmap loadAsset(String path) {
        // Returns null for a null path or any failure to open or decode; the stream is closed in
        // every case.
        if (path == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the frame lies over the cells, text and stickers.
        super.dispatchDraw(canvas);
        if (framePieces == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // Pieces are sized against a 600 px short side: in a 1200 x 900 view the scale is 1.5, so
        // a 40 px corner is drawn 60 px wide.
        float scale = Math.min(w, h) / 600f;
        Bitmap tl = framePieces[0];
        Bitmap tr = framePieces[1];
        Bitmap bl = framePieces[2];
        Bitmap br = framePieces[3];
        float cw = tl == null ? 0 : tl.getWidth() * scale;
        float ch = tl == null ? 0 : tl.getHeight() * scale;
        // All four edges are inset by the top-left corner's size; the corners are drawn last so
        // they cover where the edges meet.
        drawPiece(canvas, framePieces[4], new RectF(0, ch, edge(framePieces[4], scale, true), h - ch));
        drawPiece(canvas, framePieces[5], new RectF(w - edge(framePieces[5], scale, true), ch, w, h - ch));
        drawPiece(canvas, framePieces[6], new RectF(cw, 0, w - cw, edge(framePieces[6], scale, false)));
        drawPiece(canvas, framePieces[7], new RectF(cw, h - edge(framePieces[7], scale, false), w - cw, h));
        drawPiece(canvas, tl, new RectF(0, 0, cw, ch));
        drawPiece(canvas, tr, tr == null ? null : new RectF(w - tr.getWidth() * scale, 0, w, tr.getHeight() * scale));
        drawPiece(canvas, bl, bl == null ? null : new RectF(0, h - bl.getHeight() * scale, bl.getWidth() * scale, h));
        drawPiece(canvas, br, br == null ? null : new RectF(w - br.getWidth() * scale, h - br.getHeight() * scale, w, h));
    }

    private static float edge(Bitmap piece, float scale, boolean vertical) {
        // The thickness is the width for the left and right edges and the height for the top and
        // bottom ones.
        return piece == null ? 0 : (vertical ? piece.getWidth() : piece.getHeight()) * scale;
    }

    private void drawPiece(Canvas canvas, Bitmap piece, RectF dst) {
        // Skips missing, recycled or empty pieces; a piece is stretched to fill dst.
        if (piece != null && !piece.isRecycled() && dst != null && dst.width() > 0 && dst.height() > 0) {
            canvas.drawBitmap(piece, null, dst, paint);
        }
    }

    // ---- text and stickers ----

    public BMDragSnapView getDragSnapView() {
        return dragSnapView;
    }

    public BMStickerCanvasView getSfcView_faces() {
        return sfcView_faces;
    }

    public void setShowTextView(BMShowTextStickerView textView) {
        showTextView = textView;
    }

    public int getStickerCount() {
        return sfcView_faces.getStickersCount();
    }

    // ---- output and release ----

    /**
     * Renders the collage maxWidth pixels wide, without selection marks, and hands it on.
     */
    public void createOutputBitmap(int maxWidth, OnBitmapReadyListener listener) {
        // With a 600 x 800 view and maxWidth 1200, the scale is 2 and the result is 1200 x 1600.
        // When no size is known, the method returns without calling the listener.
        int w = getWidth() > 0 ? getWidth() : layoutWidth;
        int h = getHeight() > 0 ? getHeight() : layoutHeight;
        if (w <= 0 || h <= 0) {
            return;
        }
        // Removes the selection marks so they are left out of the output; they stay off
        // afterwards.
        cancelSelection();
        float scale = (float) maxWidth / w;
        Bitmap result = Bitmap.createBitmap(maxWidth, Math.round(h * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.scale(scale, scale);
        // The stickers and texts go in as their picture, without the selection's handles.
        int stickersShown = sfcView_faces.getVisibility();
        sfcView_faces.setVisibility(INVISIBLE);
        draw(canvas);
        sfcView_faces.setVisibility(stickersShown);
        Bitmap stickers = sfcView_faces.getResultBitmap();
        if (stickers != null) {
            canvas.drawBitmap(stickers, sfcView_faces.getLeft(), sfcView_faces.getTop(), null);
            // The sticker picture is drawn scaled by the canvas and recycled right away.
            stickers.recycle();
        }
        if (listener != null) {
            listener.onBitmapReady(result);
        }
    }

    /**
     * Takes the photos out of the cells and frees the frame and the filtered copies.
     */
    public void recycleImages() {
        for (LibBMMaskImageViewTouch view : imageViews) {
            view.setImageBitmap(null, false);
        }
        for (Bitmap filtered : processedBitmaps.values()) {
            // A copy that is itself one of the sources is skipped, since imageSources still holds
            // it; cachedBitmaps is left to the screen.
            if (filtered != null && !isSource(filtered) && !filtered.isRecycled()) {
                filtered.recycle();
            }
        }
        processedBitmaps.clear();
        clearFrame();
    }

    private boolean isSource(Bitmap bitmap) {
        for (Bitmap source : imageSources) {
            if (source == bitmap) {
                return true;
            }
        }
        return false;
    }

    public void releaseViews() {
        cellLayer.removeAllViews();
        // imageSources and the frame stay, so recycleImages is still needed to free them.
        imageViews = new LibBMMaskImageViewTouch[0];
        imageCount = 0;
        selectedImageView = null;
        if (showTextView != null) {
            showTextView.release();
            showTextView = null;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
