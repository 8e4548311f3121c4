package photolib.collage.core.template.manager;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage layouts as the photo loader makes them. Given the size of a single photo, it adds
 * a layout whose cell keeps that photo's shape, centred.
 */
public class TemplateLoader extends editor.base.app.collage.template.TemplateLoader {

    public TemplateLoader(Context context, int photoCount) {
        super(context, photoCount);
    }

    public TemplateLoader(Context context, int photoCount, int width, int height) {
        super(context, photoCount);
        if (photoCount == 1 && width > 0 && height > 0) {
            float ratio = (float) width / height;
            RectF cell = ratio >= 1 ? new RectF(0, (1 - 1 / ratio) / 2, 1, (1 + 1 / ratio) / 2)
                    : new RectF((1 - ratio) / 2, 0, (1 + ratio) / 2, 1);
            List<RectF> cells = new ArrayList<>();
            cells.add(cell);
            Layout fit = new Layout("fit", cells);
            fit.setContext(context);
            layouts.add(0, fit);
        }
    }
}
