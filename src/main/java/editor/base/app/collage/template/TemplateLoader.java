/*
 * Adds to the library loader a bounds-checked lookup into its layouts and a static preview drawer.
 * The preview scales each cell's fractional rectangle to PREVIEW_SIZE pixels and fills it with a
 * centre-cropped photo or a grey block.
 */
package editor.base.app.collage.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

import org.galmerix.lib.collagelib.template.CollageTemplate;

/**
 * The collage editor's layouts for its photos; see the library's TemplateLoader. It also draws a
 * small preview of a layout filled with the photos.
 */
public class TemplateLoader extends editor.collage.lib.resource.manager.TemplateLoader {

    private static final int PREVIEW_SIZE = 120;

    public TemplateLoader(Context context, int photoCount) {
        super(context, photoCount);
    }

    public CollageTemplate getTemplate(int index) {
        // Returns null for an index outside the list, e.g. -1 or layouts.size().
        return index >= 0 && index < layouts.size() ? layouts.get(index) : null;
    }

    /**
     * The layout drawn PREVIEW_SIZE pixels square, each cell showing its photo cut to fill it;
     * null for a template without cells.
     */
    public static Bitmap createPreviewBitmap(Context context, CollageTemplate template, List<Bitmap> bitmaps) {
        if (!(template instanceof Layout)) {
            return null;
        }
        List<RectF> cells = ((Layout) template).getCells();
        Bitmap preview = Bitmap.createBitmap(PREVIEW_SIZE, PREVIEW_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Each cell is inset by 2 pixels on every side. A cell spanning 0 to 0.5 horizontally
        // becomes 2 to 58.
        float gap = 2f;
        for (int i = 0; i < cells.size(); i++) {
            RectF cell = cells.get(i);
            RectF dst = new RectF(cell.left * PREVIEW_SIZE + gap, cell.top * PREVIEW_SIZE + gap,
                    cell.right * PREVIEW_SIZE - gap, cell.bottom * PREVIEW_SIZE - gap);
            // Photos are reused in turn when there are fewer than cells: with 3 cells and 2
            // photos, the cells get photos 0, 1, 0.
            Bitmap photo = bitmaps != null && bitmaps.size() > 0 ? bitmaps.get(i % bitmaps.size()) : null;
            // A missing or recycled photo, or a cell too small after the inset, is drawn as a grey
            // block instead.
            if (photo == null || photo.isRecycled() || dst.width() <= 0 || dst.height() <= 0) {
                paint.setColor(Color.LTGRAY);
                canvas.drawRect(dst, paint);
                continue;
            }
            float ratio = dst.width() / dst.height();
            int w = photo.getWidth();
            int h = photo.getHeight();
            Rect src;
            // Centre crop to the cell's shape: a 400x300 photo in a 56x116 cell (ratio about
            // 0.483) keeps a width of round(300 * 0.483) = 145, taken from x 127 to 272.
            if ((float) w / h > ratio) {
                int cw = Math.round(h * ratio);
                src = new Rect((w - cw) / 2, 0, (w + cw) / 2, h);
            } else {
                // When the photo is taller than the cell's shape, the top and bottom are cut
                // equally instead.
                int ch = Math.round(w / ratio);
                src = new Rect(0, (h - ch) / 2, w, (h + ch) / 2);
            }
            canvas.drawBitmap(photo, src, dst, paint);
        }
        return preview;
    }
}
