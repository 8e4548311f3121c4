/*
 * Applies photos chosen in ThemePhotoSelectView to the collage. It keeps a small scaled copy of
 * the first bitmap, loads all photos into magView and reapplies the current puzzle layout. When a
 * source view is given, it animates the chosen photo from that view into its cell. close clears
 * the draw line and resets the panels.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import org.galmerix.lib.bitmap.BitmapUtil;

import java.util.List;

class PhotoSelectListener implements ThemePhotoSelectView.PhotoSelectListener {
    final ThemeActivity activity;

    PhotoSelectListener(ThemeActivity themeActivity) {
        this.activity = themeActivity;
    }

    @Override
    public void onPhotosSelected(List<Uri> uris, List<Bitmap> bitmaps, View view, int lastIndex) {
        // The side length is 58 dp divided by 1.5. For example, at density 3.0 this gives 58 * 3 =
        // 174, and 174 / 1.5 = 116 px.
        int minLen = (int) (((double) (58.0f * this.activity.getResources().getDisplayMetrics().density)) / 1.5d);
        // An empty bitmap list makes get(0) throw.
        this.activity.sourceBitmap = BitmapUtil.scaleBitmap(bitmaps.get(0), minLen, minLen);
        this.activity.magView.setPhotos(bitmaps, uris);
        // With no source view there is nothing to animate from, so the index becomes -1 and the
        // animation below is skipped.
        if (view == null) {
            lastIndex = -1;
        }
        this.activity.magView.setAnmidrawIndex(lastIndex);
        this.activity.magView.setPuzzle(this.activity.puzzleInfo, true);
        if (!(view == null || lastIndex == -1)) {
            this.activity.animateCropToView(this.activity.magView.getDrawView(), view, lastIndex, bitmaps);
        }
    }

    @Override
    public void close() {
        if (!(this.activity.magView == null || this.activity.magView.getDrawView() == null)) {
            this.activity.magView.getDrawView().setDrawLinefalse();
        }
        this.activity.resetPanels();
    }
}
