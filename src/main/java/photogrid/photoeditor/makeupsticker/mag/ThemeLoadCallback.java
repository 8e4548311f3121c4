/*
 * Receives BitmapLoader results for ThemePhotoSelectView. The first loaded bitmap goes into the
 * first empty slot of the view's bitmaps, its index becomes selectIndex, and the view's listener
 * is notified. onStart and onFailed dismiss the HostActivity loading indicator and onLoaded does
 * so on success, so the view's context must be a HostActivity.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.graphics.Bitmap;
import android.widget.Toast;

import java.util.List;

import org.galmerix.lib.activity.HostActivity;

class ThemeLoadCallback implements BitmapLoader.LoadCallback {
    final ThemePhotoSelectView view;

    ThemeLoadCallback(ThemePhotoSelectView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        view.capturing = false;
        ((HostActivity) view.context).dismissLoading();
    }

    @Override
    public void onLoaded(List<Bitmap> bitmaps) {
        if (bitmaps == null || bitmaps.size() == 0) {
            return;
        }
        // Exceptions from placing the bitmap are swallowed, and selectIndex then keeps its old
        // value.
        try {
            view.addToFirstEmpty(view.bitmaps, bitmaps.get(0));
            view.selectIndex = view.bitmaps.indexOf(bitmaps.get(0));
        } catch (Exception e) {
        }
        if (view.bitmaps != null && view.bitmaps.size() >= 1) {
            view.notifyListener();
            view.capturing = false;
            ((HostActivity) view.context).dismissLoading();
        } else {
            Toast.makeText(view.context, "Image is not exist!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailed() {
        ((HostActivity) view.context).dismissLoading();
    }
}
