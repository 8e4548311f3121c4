/*
 * Receives photo-loading callbacks for the template activity, showing a loading dialog at the
 * start and dismissing it on every outcome. Newly loaded bitmaps replace the activity's list after
 * the old ones are recycled. When at least one arrives, the main op view is set up and the
 * template applied.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

import photolib.collage.core.loader.BitmapsLoader;
import photolib.collage.core.template.manager.TemplateLoader;

class ImageLoadListener implements BitmapsLoader.LoadListener {
    final TemplateCollageNewActivity activity;

    ImageLoadListener(TemplateCollageNewActivity templateCollageNewActivity) {
        this.activity = templateCollageNewActivity;
    }

    @Override
    public void onLoadError() {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onBitmapsLoaded(List<Bitmap> bitmaps) {
        this.activity.templateView.setVisibility(View.VISIBLE);
        // release the previously loaded bitmaps
        if ((this.activity.bitmaps != null) && (this.activity.bitmaps.size() > 0)) {
            Iterator iterator = this.activity.bitmaps.iterator();
            while (iterator.hasNext()) {
                Bitmap bitmap = (Bitmap) iterator.next();
                // Recycling frees the pixel memory at once, so nothing may draw the old bitmaps
                // after this loop.
                bitmap.recycle();
            }
            this.activity.bitmaps.clear();
        }
        this.activity.bitmaps = bitmaps;
        // A null or empty result shows a toast and dismisses the dialog. Template setup
        // happens only when at least one bitmap arrived.
        if ((this.activity.bitmaps != null) && (this.activity.bitmaps.size() >= 1)) {
            // Only a single-photo load gets a new TemplateLoader here. A valid first bitmap passes
            // its width and height, and a null or zero-width one passes just the count of 1.
            // Multi-photo loads keep the existing templateLoader.
            if (this.activity.bitmaps.size() == 1) {
                if ((bitmaps.get(0) == null) || (bitmaps.get(0).getWidth() <= 0)) {
                    this.activity.templateLoader = new TemplateLoader(this.activity, this.activity.bitmaps.size());
                } else {
                    this.activity.templateLoader = new TemplateLoader(this.activity, this.activity.bitmaps.size(), bitmaps.get(0).getWidth(), bitmaps.get(0).getHeight());
                }
            }
            this.activity.setupMainOpView(bitmaps);
            this.activity.applyTemplate();
            this.activity.dismissLoadingDialog();
            return;
        }
        this.activity.dismissLoadingDialog();
        Toast.makeText(this.activity, "Image is not exist!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoadStart() {
        this.activity.showLoadingDialog();
    }
}
