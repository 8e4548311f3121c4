/*
 * Callback that receives a finished Bitmap or is told the operation was cancelled.
 */
package photogrid.photoeditor.makeupsticker.square;

import android.graphics.Bitmap;

public interface BitmapListener {

    void onBitmapReady(Bitmap bitmap);

    void onCancel();
}
