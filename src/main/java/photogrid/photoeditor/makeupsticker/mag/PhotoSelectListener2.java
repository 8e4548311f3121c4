/*
 * Handles picks and removals from the photo grid for ThemePhotoSelectView, keeping its parallel
 * uris, paths and bitmaps lists in step. With maxCount 1 a new pick replaces the single slot;
 * otherwise picks are accepted until maxCount non-null paths exist. The grid-view overload removes
 * the item.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import org.galmerix.lib.service.BMImageMediaItem;

import photogrid.photoeditor.makeupsticker.mag.photoselect.PhotoItemGradView;
import photogrid.photoeditor.makeupsticker.mag.photoselect.PhotoSelectFragment;

class PhotoSelectListener2 implements PhotoSelectFragment.OnPhotoSelectedListener {
    final ThemePhotoSelectView view;

    PhotoSelectListener2(ThemePhotoSelectView view) {
        this.view = view;
    }

    @Override
    public void onItemSelected(BMImageMediaItem item, View selectedView) {
        view.selectedView = selectedView;
        if (view.maxCount == 1) {
            // Picking the photo that is already chosen shows maxCountMessage instead of reloading
            // it.
            if (view.uris.contains(item.getUri())) {
                Toast.makeText(view.context, view.maxCountMessage, Toast.LENGTH_LONG).show();
            } else {
                if (view.uris.size() == view.maxCount) {
                    view.selectFragment.removePath(view.paths.get(0));
                    view.uris.set(0, item.getUri());
                    view.paths.set(0, item.getPath());
                    // The old bitmap is taken out and its slot set to null before it is recycled,
                    // so the list never holds a recycled bitmap; ThemeLoadCallback's
                    // addToFirstEmpty can later fill that empty slot.
                    Bitmap bitmap = view.bitmaps.get(0);
                    view.bitmaps.set(0, null);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } else {
                    view.uris.add(item.getUri());
                    view.paths.add(item.getPath());
                }
                view.addPhotoFromUri(item.getUri());
                view.selectFragment.onItemSelected(item, selectedView);
            }
        } else {
            if (item != null) {
                int size = 0;
                // paths may hold null gaps, so only non-null entries count: with maxCount 3 and
                // paths [a, null, b] the count is 2 and the pick is added.
                for (int i = 0; i < view.paths.size(); i++) {
                    if (view.paths.get(i) != null) {
                        size++;
                    }
                }
                if (size < view.maxCount) {
                    view.addItem(item, selectedView);
                    view.selectFragment.onItemSelected(item, selectedView);
                } else {
                    Toast.makeText(view.context, view.maxCountMessage, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onItemSelected(BMImageMediaItem item, PhotoItemGradView grideView) {
        view.removeItem(item, grideView);
    }
}
