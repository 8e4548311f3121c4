/*
 * Receives a filtered thumbnail for one FilterBarAdapter row, shows it in the row's image view and
 * writes it as a JPEG through ImageSaver, into folder under fileName with an ".abc" suffix.
 */
package photogrid.photoeditor.makeupsticker.lib.filterbar;

import android.graphics.Bitmap;
import android.view.View;

import photogrid.photoeditor.makeupsticker.save.ImageSaver;

class ThumbnailCallback implements org.galmerix.lib.resource.IconBitmapCallback {
    final String folder;
    final String fileName;
    final FilterBarAdapter.ViewHolder holder;
    final FilterBarAdapter outer;

    ThumbnailCallback(
            FilterBarAdapter filterBarAdapter, FilterBarAdapter.ViewHolder viewHolder, String abc_temp, String s) {

        this.outer = filterBarAdapter;
        this.holder = viewHolder;
        this.folder = abc_temp;
        this.fileName = s;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {

        // A null bitmap leaves the row unchanged and saves nothing.
        if (null != bitmap) {
            holder.image.setImageBitmap(bitmap);
            holder.image.setVisibility(View.VISIBLE);
            // Saving starts only after the bitmap is displayed; a fileName of "x" becomes "x.abc".
            ImageSaver.saveBitmap(outer.context, bitmap, folder, fileName + ".abc", Bitmap.CompressFormat.JPEG, new SaveCallback(this));
        }
    }
}
