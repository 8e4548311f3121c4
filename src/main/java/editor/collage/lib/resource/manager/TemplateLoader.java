package editor.collage.lib.resource.manager;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.collagelib.template.CollageTemplate;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

/**
 * The collage layouts for a number of photos, built in: one cell per photo, each a rectangle in
 * a unit square (0..1 on both sides). For n photos: a grid, a row, a column, and one big cell
 * beside the others stacked; a single photo gets the whole square.
 */
public class TemplateLoader implements BMWBResList {

    /**
     * A layout: a CollageTemplate with its cells.
     */
    public static class Layout extends CollageTemplate {
        private final List<RectF> cells;

        public Layout(String name, List<RectF> cells) {
            this.cells = cells;
            setName(name);
            setIsShowText(true);
            setShowText(name);
        }

        @Override
        public int getPhotoCount() {
            return cells.size();
        }

        public List<RectF> getCells() {
            return cells;
        }
    }

    protected final List<Layout> layouts = new ArrayList<>();

    public TemplateLoader(Context context, int photoCount) {
        int n = Math.max(1, photoCount);
        if (n == 1) {
            layouts.add(layout(context, "full", grid(1, 1, 1)));
            return;
        }
        int cols = (int) Math.ceil(Math.sqrt(n));
        addLayout(layout(context, "grid", grid(n, cols, (n + cols - 1) / cols)));
        addLayout(layout(context, "row", grid(n, n, 1)));
        addLayout(layout(context, "column", grid(n, 1, n)));
        List<RectF> big = new ArrayList<>();
        big.add(new RectF(0, 0, 0.5f, 1));
        for (int i = 0; i < n - 1; i++) {
            big.add(new RectF(0.5f, (float) i / (n - 1), 1, (float) (i + 1) / (n - 1)));
        }
        addLayout(layout(context, "big", big));
    }

    private void addLayout(Layout layout) {
        if (layout != null) {
            layouts.add(layout);
        }
    }

    /**
     * A layout whose cells an earlier one already has (for two photos the grid, the row and the big
     * cell are one arrangement) is left out.
     */
    private Layout layout(Context context, String name, List<RectF> cells) {
        Layout layout = new Layout(name, cells);
        layout.setContext(context);
        for (Layout earlier : layouts) {
            if (earlier.getCells().equals(cells)) {
                return null;
            }
        }
        return layout;
    }

    /**
     * n cells filled row by row into cols x rows; the last row's cells share its width.
     */
    private static List<RectF> grid(int n, int cols, int rows) {
        List<RectF> cells = new ArrayList<>();
        for (int row = 0; row < rows; row++) {
            int inRow = Math.min(cols, n - row * cols);
            for (int col = 0; col < inRow; col++) {
                cells.add(new RectF((float) col / inRow, (float) row / rows, (float) (col + 1) / inRow, (float) (row + 1) / rows));
            }
        }
        return cells;
    }

    @Override
    public int getCount() {
        return layouts.size();
    }

    @Override
    public BMWBRes getRes(int index) {
        return index >= 0 && index < layouts.size() ? layouts.get(index) : null;
    }
}
