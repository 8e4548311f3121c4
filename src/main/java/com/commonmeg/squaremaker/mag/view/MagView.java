package com.commonmeg.squaremaker.mag.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.commonmeg.squaremaker.collage.puzzle.info.PuzzleInfo;

import org.galmerix.instafilter.GpuFilterHelper;
import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.instatextview.textview.BMShowTextStickerView;
import org.galmerix.lib.filter.gpu.GPUFilterFactory;
import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.sticker.drawonview.BMStickerCanvasView;

/**
 * The magazine page being edited: the page drawing (DrawView) with the sticker and text layer
 * over it. It takes the picked photos, the page layout, a filter for all photos and per-slot
 * turns and mirrors, and renders the finished page.
 */
public class MagView extends FrameLayout {

    public interface OnMagViewListener {
        void onViewChanged();

        void onSwapSelect(int index, int other);

        void onSwapped(int i, int j);

        void onItemClick(boolean isLongClick, int index, Rect scope);
    }

    /**
     * Longest side of the saved page.
     */
    private static final int RESULT_SIZE = 1600;

    private final DrawView drawView;
    private final BMStickerCanvasView sfcView_faces;
    private BMShowTextStickerView showTextView;
    private final List<Bitmap> photos = new ArrayList<>();
    private InstaFilterItem filter;
    private int filterRun;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawView = new DrawView(context);
        addView(drawView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sfcView_faces = new BMStickerCanvasView(context);
        addView(sfcView_faces, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public DrawView getDrawView() {
        return drawView;
    }

    public BMStickerCanvasView getSfcView_faces() {
        return sfcView_faces;
    }

    public void addShowTextView(BMShowTextStickerView textView) {
        this.showTextView = textView;
    }

    public void setOnMagContentChangeListener(OnMagViewListener listener) {
        drawView.listener = listener;
    }

    /**
     * The picked photos, in slot order; uris name where they came from and are not kept.
     */
    public void setPhotos(List<Bitmap> bitmaps, List<Uri> uris) {
        photos.clear();
        if (bitmaps != null) {
            photos.addAll(bitmaps);
        }
        drawView.photos = photos;
        applyFilter();
    }

    /**
     * Lays the page out from info; refresh redraws at once. A null layout is ignored.
     */
    public void setPuzzle(PuzzleInfo info, boolean refresh) {
        if (info == null) {
            return;
        }
        if (info != drawView.puzzle) {
            recycleImages();
            drawView.puzzle = info;
            drawView.background = info.getBackground(getContext());
            drawView.foreground = info.getForeground(getContext());
            int count = info.getPhotoCount();
            drawView.masks = new Bitmap[count];
            for (int i = 0; i < count; i++) {
                drawView.masks[i] = info.loadImage(getContext(), info.getSlots().get(i).mask);
            }
            drawView.rotations = new int[count];
            drawView.mirrors = new boolean[count];
        }
        drawView.photos = photos;
        if (refresh) {
            drawView.invalidate();
        }
        if (drawView.listener != null) {
            drawView.listener.onViewChanged();
        }
    }

    /**
     * Marks slot index as the one just filled; it is drawn with the selection line.
     */
    public void setAnmidrawIndex(int index) {
        drawView.selectedIndex = index;
        drawView.drawLine = index >= 0;
    }

    /**
     * Shows every photo through filter; null goes back to the photos as taken. Filtering runs off
     * the main thread and the page is redrawn when it is done.
     */
    public void setAllFilters(InstaFilterItem filter) {
        this.filter = filter;
        applyFilter();
    }

    private void applyFilter() {
        final int run = ++filterRun;
        final String key = filter == null ? null : filter.getKey();
        final List<Bitmap> sources = new ArrayList<>(photos);
        replaceFiltered(new Bitmap[0]);
        if (key == null || key.equals(GPUFilterType.NOFILTER.name()) || sources.isEmpty()) {
            return;
        }
        final Context context = getContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap[] result = new Bitmap[sources.size()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = GpuFilterHelper.applyFilter(sources.get(i), GPUFilterFactory.createFilterForName(context, key));
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (run == filterRun) {
                            replaceFiltered(result);
                        }
                    }
                });
            }
        }).start();
    }

    private void replaceFiltered(Bitmap[] filtered) {
        Bitmap[] old = drawView.filtered;
        drawView.filtered = filtered;
        drawView.invalidate();
        for (Bitmap bitmap : old) {
            if (bitmap != null && !photos.contains(bitmap)) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Flips the photo of slot index left to right, or back.
     */
    public void setMirror(int index) {
        if (index >= 0 && index < drawView.mirrors.length) {
            drawView.mirrors[index] = !drawView.mirrors[index];
            drawView.invalidate();
        }
    }

    /**
     * Turns the photo of slot index by degrees more (quarter turns).
     */
    public void setRotate(int degrees, int index) {
        if (index >= 0 && index < drawView.rotations.length) {
            drawView.rotations[index] = (drawView.rotations[index] + degrees) % 360;
            drawView.invalidate();
        }
    }

    /**
     * The finished page, its longest side RESULT_SIZE pixels, with the stickers and texts placed
     * as on screen; null before a layout is set.
     */
    public Bitmap getResultBitmap() {
        PuzzleInfo puzzle = drawView.puzzle;
        if (puzzle == null) {
            return null;
        }
        float scale = (float) RESULT_SIZE / Math.max(puzzle.getWidth(), puzzle.getHeight());
        int width = Math.round(puzzle.getWidth() * scale);
        int height = Math.round(puzzle.getHeight() * scale);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawView.drawPage(canvas, new RectF(0, 0, width, height));
        Bitmap stickers = sfcView_faces.getResultBitmap();
        RectF page = drawView.pageRect();
        if (stickers != null && page.width() > 0) {
            Rect src = new Rect(Math.round(page.left), Math.round(page.top), Math.round(page.right), Math.round(page.bottom));
            canvas.drawBitmap(stickers, src, new RectF(0, 0, width, height), null);
            stickers.recycle();
        }
        return result;
    }

    private void recycleImages() {
        recycle(drawView.background);
        recycle(drawView.foreground);
        for (Bitmap mask : drawView.masks) {
            recycle(mask);
        }
        drawView.background = null;
        drawView.foreground = null;
        drawView.masks = new Bitmap[0];
    }

    private static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Frees the page images and filtered copies; the photos belong to the caller.
     */
    public void release() {
        filterRun++;
        replaceFiltered(new Bitmap[0]);
        recycleImages();
        drawView.puzzle = null;
        if (showTextView != null) {
            showTextView.release();
            showTextView = null;
        }
    }
}
