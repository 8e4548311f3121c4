/*
 * Receives the bitmap produced by an effect pass, or the unchanged source when processing throws.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(final Bitmap bitmap);
}
