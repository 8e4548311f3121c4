/*
 * Renders a PuzzleInfo page and handles touches on it. pageRect fits the page into the view and
 * getDisplayRect maps each slot through that same fit; hit-testing and the selection outline both
 * use getDisplayRect, so touches match what is drawn. photos, filtered, rotations and mirrors are
 * all indexed by slot, and swap exchanges entries in them together. onTouchEvent first tracks
 * drags for swapping. Other touches go to the GestureDetector, which reports taps and long presses
 * through click. puzzle must be set before getDisplayRect or getCropRect are called, because both
 * read it without a null check.
 */
package com.commonmeg.squaremaker.mag.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import com.commonmeg.squaremaker.collage.puzzle.info.PuzzleInfo;

/**
 * Draws a magazine page: the background, each photo cut into its slot (turned, mirrored and through
 * the slot's mask), then the foreground. The page is fitted and centred in the view. A tap or a
 * long press on a slot is reported with its index; dragging one slot onto another swaps them.
 */
public class DrawView extends View {

    PuzzleInfo puzzle;
    Bitmap background;
    Bitmap foreground;
    /**
     * An empty array means nothing has been set. Lookups check the length, so a slot past the end
     * counts as having no mask, or no filter result in filtered.
     */
    Bitmap[] masks = new Bitmap[0];
    List<Bitmap> photos;
    /**
     * The photos through the page filter, by slot; an empty place shows the photo itself.
     */
    Bitmap[] filtered = new Bitmap[0];
    /**
     * Rotations are in degrees, one per slot. drawPage reads rotations and mirrors for every slot
     * that has a photo, and swap reads them with no length check, so both arrays must cover every
     * slot in use.
     */
    int[] rotations = new int[0];
    boolean[] mirrors = new boolean[0];
    MagView.OnMagViewListener listener;
    /**
     * -1 means no slot is selected. click sets this, and onDraw outlines the slot only while
     * drawLine is true.
     */
    int selectedIndex = -1;
    boolean drawLine;
    /**
     * The slot where the current press went down and the last other slot the finger moved over; -1
     * when there is none.
     */
    private int dragFrom = -1;
    private int dragOver = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    public DrawView(Context context) {
        super(context);
        linePaint.setStyle(Paint.Style.STROKE);
        // A 3 dp line, converted to pixels with the screen density.
        linePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.rgb(255, 95, 95));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down keeps the rest of the gesture coming to this view, which
                // taps and long presses need.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                click(false, e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                click(true, e);
            }
        });
    }

    private void click(boolean longClick, MotionEvent e) {
        int index = slotAt(e.getX(), e.getY());
        // A touch outside every slot changes nothing and reports nothing.
        if (index < 0) {
            return;
        }
        selectedIndex = index;
        drawLine = true;
        invalidate();
        if (listener != null) {
            listener.onItemClick(longClick, index, getDisplayRect(index));
        }
    }

    /**
     * Index of the slot under the point, the last one drawn first; -1 if none.
     */
    int slotAt(float x, float y) {
        if (puzzle == null) {
            return -1;
        }
        for (int i = puzzle.getPhotoCount() - 1; i >= 0; i--) {
            // The cast cuts the fraction off and Rect.contains leaves out the right and bottom
            // edges, so a point on a shared edge counts for the slot to its right or below.
            if (getDisplayRect(i).contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The page's place in the view.
     */
    RectF pageRect() {
        // Before layout the view has no size. Returning an empty rect then puts every slot at zero
        // size, so slotAt finds nothing.
        if (puzzle == null || getWidth() == 0 || getHeight() == 0) {
            return new RectF();
        }
        // The page is fitted by its tighter side. For example, a 1080x1440 page in a 1080x1920
        // view gives scale min(1, 1.333) = 1, so the page sits at (0, 240, 1080, 1680).
        float scale = Math.min((float) getWidth() / puzzle.getWidth(), (float) getHeight() / puzzle.getHeight());
        float w = puzzle.getWidth() * scale;
        float h = puzzle.getHeight() * scale;
        return new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    /**
     * Slot index in view pixels.
     */
    public Rect getDisplayRect(int index) {
        RectF page = pageRect();
        Rect slot = puzzle.getSlots().get(index).rect;
        // This is the same scale that pageRect used, because the page keeps its aspect. With the
        // example above, slot (60, 80, 1020, 900) maps to (60, 320, 1020, 1140).
        float scale = page.width() / puzzle.getWidth();
        return new Rect(Math.round(page.left + slot.left * scale), Math.round(page.top + slot.top * scale),
                Math.round(page.left + slot.right * scale), Math.round(page.top + slot.bottom * scale));
    }

    private Bitmap photoAt(int index) {
        return photos != null && index < photos.size() ? photos.get(index) : null;
    }

    private Bitmap shownAt(int index) {
        Bitmap shown = index < filtered.length ? filtered[index] : null;
        // A filter result that has been recycled falls back to the unfiltered photo for that slot.
        return shown != null && !shown.isRecycled() ? shown : photoAt(index);
    }

    /**
     * The part of photo index that its slot shows: the largest centred piece with the slot's
     * shape (taken across when the photo is turned a quarter).
     */
    public Rect getCropRect(int index) {
        Bitmap photo = photoAt(index);
        Rect slot = puzzle.getSlots().get(index).rect;
        if (photo == null || slot.width() <= 0 || slot.height() <= 0) {
            return new Rect();
        }
        // A quarter turn flips the shape that is cut, because the crop is turned before it fills
        // the slot.
        boolean quarter = index < rotations.length && rotations[index] % 180 != 0;
        float ratio = quarter ? (float) slot.height() / slot.width() : (float) slot.width() / slot.height();
        int w = photo.getWidth();
        int h = photo.getHeight();
        // Photo 4000x3000 in slot 960x820 gives ratio 1.171. The photo is wider, so cw =
        // round(3000 × 1.171) = 3512 and the crop is (244, 0, 3756, 3000).
        if ((float) w / h > ratio) {
            // The crop is at least 1 pixel, so the divisions by its size in drawPage never divide
            // by zero.
            int cw = Math.max(1, Math.round(h * ratio));
            return new Rect((w - cw) / 2, 0, (w - cw) / 2 + cw, h);
        }
        int ch = Math.max(1, Math.round(w / ratio));
        return new Rect(0, (h - ch) / 2, w, (h - ch) / 2 + ch);
    }

    /**
     * The mask of slot index, or null when the slot is a plain rectangle.
     */
    public Bitmap getMaskBitmap(int index) {
        return index < masks.length ? masks[index] : null;
    }

    /**
     * Stops showing the selected slot's line.
     */
    public void setDrawLinefalse() {
        drawLine = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every press restarts drag tracking. A press outside the slots sets dragFrom to
                // -1, so no swap can follow from it.
                dragFrom = slotAt(event.getX(), event.getY());
                dragOver = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                int over = slotAt(event.getX(), event.getY());
                // Only a slot other than the starting one becomes the target. Moving back over the
                // start keeps the previous target.
                if (dragFrom >= 0 && over >= 0 && over != dragFrom && over != dragOver) {
                    dragOver = over;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The swap happens only when the finger is lifted over the last target slot.
                // Lifting elsewhere, or back on the starting slot, swaps nothing.
                if (dragFrom >= 0 && dragOver >= 0 && dragOver == slotAt(event.getX(), event.getY())) {
                    if (listener != null) {
                        // The listener hears onSwapSelect before anything moves; onSwapped and
                        // onViewChanged come after the data is exchanged.
                        listener.onSwapSelect(dragFrom, dragOver);
                    }
                    swap(dragFrom, dragOver);
                    dragFrom = -1;
                    dragOver = -1;
                    // Returning here keeps this up event from the gesture detector, so a drag that
                    // swaps does not also report a tap.
                    return true;
                }
                break;
            default:
                break;
        }
        return gestureDetector.onTouchEvent(event);
    }

    private void swap(int i, int j) {
        if (photos == null || i >= photos.size() || j >= photos.size()) {
            return;
        }
        // set returns the element it replaces, so this one line exchanges the two photos.
        photos.set(i, photos.set(j, photos.get(i)));
        // The filter results are exchanged only when j lies inside filtered.
        if (j < filtered.length) {
            Bitmap shown = filtered[i];
            filtered[i] = filtered[j];
            filtered[j] = shown;
        }
        int rotation = rotations[i];
        rotations[i] = rotations[j];
        rotations[j] = rotation;
        boolean mirror = mirrors[i];
        mirrors[i] = mirrors[j];
        mirrors[j] = mirror;
        invalidate();
        if (listener != null) {
            listener.onSwapped(i, j);
            listener.onViewChanged();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (puzzle == null) {
            return;
        }
        RectF page = pageRect();
        drawPage(canvas, page);
        // The outline is drawn after the whole page, so it shows above the foreground.
        if (drawLine && selectedIndex >= 0 && selectedIndex < puzzle.getPhotoCount()) {
            canvas.drawRect(getDisplayRect(selectedIndex), linePaint);
        }
    }

    /**
     * Draws the whole page into target on canvas (the view, or a result bitmap).
     */
    void drawPage(Canvas canvas, RectF target) {
        // When target is the page size in pixels, the scale is 1, so a result bitmap gets the
        // slots at their file coordinates.
        float scale = target.width() / puzzle.getWidth();
        if (background != null) {
            canvas.drawBitmap(background, null, target, paint);
        } else {
            // With no background, the whole canvas is filled white, not just target.
            canvas.drawColor(Color.WHITE);
        }
        for (int i = 0; i < puzzle.getPhotoCount(); i++) {
            Rect slot = puzzle.getSlots().get(i).rect;
            RectF dst = new RectF(target.left + slot.left * scale, target.top + slot.top * scale,
                    target.left + slot.right * scale, target.top + slot.bottom * scale);
            Bitmap photo = shownAt(i);
            if (photo == null || photo.isRecycled()) {
                // A slot with no usable photo shows as a light gray box, and nothing is masked.
                paint.setColor(Color.LTGRAY);
                canvas.drawRect(dst, paint);
                continue;
            }
            // Drawing into a separate layer per slot lets the DST_IN mask cut only this photo,
            // leaving the background beneath untouched.
            int layer = canvas.saveLayer(dst, null, Canvas.ALL_SAVE_FLAG);
            canvas.clipRect(dst);
            Rect crop = getCropRect(i);
            Matrix matrix = new Matrix();
            // The matrix steps are: move the crop to the origin, centre it, rotate, mirror, scale
            // to the slot, then move to the slot centre. For example, crop 3512x3000 into slot
            // 960x820 scales both ways by about 0.2733.
            matrix.setRectToRect(new RectF(crop), new RectF(0, 0, crop.width(), crop.height()), Matrix.ScaleToFit.FILL);
            boolean quarter = rotations[i] % 180 != 0;
            // After a quarter turn, the crop's height spans the slot's width, so the two sides are
            // swapped before the scale is computed.
            float shownW = quarter ? crop.height() : crop.width();
            float shownH = quarter ? crop.width() : crop.height();
            matrix.postTranslate(-crop.width() / 2f, -crop.height() / 2f);
            matrix.postRotate(rotations[i]);
            if (mirrors[i]) {
                matrix.postScale(-1f, 1f);
            }
            matrix.postScale(dst.width() / shownW, dst.height() / shownH);
            matrix.postTranslate(dst.centerX(), dst.centerY());
            canvas.drawBitmap(photo, matrix, paint);
            Bitmap mask = getMaskBitmap(i);
            if (mask != null) {
                // DST_IN keeps the photo's pixels only where the mask is opaque, scaled by the
                // mask's alpha. The mode is then cleared so later draws are plain.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(mask, null, dst, paint);
                paint.setXfermode(null);
            }
            // Restoring the layer puts the masked photo back onto the page.
            canvas.restoreToCount(layer);
        }
        if (foreground != null) {
            canvas.drawBitmap(foreground, null, target, paint);
        }
    }
}
