/*
 * Takes the loaded photo, makes it the activity's main bitmap, pushes it into the
 * picture-in-picture view and the operation bar, reapplies the current effect and closes the
 * progress dialog.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.graphics.Bitmap;

import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.loader.BitmapCallback;

class BitmapLoadCallback implements BitmapCallback {

    final PIPMainActivity activity;

    BitmapLoadCallback(PIPMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A load that finishes while the activity is closing is dropped, leaving the current
        // bitmap and views as they are.
        if (activity.isFinishing()) {
            return;
        }
        if ((bitmap == null) || (bitmap.isRecycled())) {
            // A missing or recycled result is swapped for an empty 30x30 ARGB bitmap, so the steps
            // below never get null.
            bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        }

        if ((activity.mainBitmap != null)
                && (!activity.mainBitmap.isRecycled())) {
            // The previous bitmap is freed before its reference is overwritten.
            activity.mainBitmap.recycle();
        }
        activity.mainBitmap = bitmap;

        activity.pipView.setFilterType(GPUFilterType.NOFILTER);
        activity.pipView.setBitmaps(activity.mainBitmap);

        if (activity.operationBar != null) {
            activity.operationBar.setImg_icon(activity.mainBitmap);
            // The picked photo is in: the bar's filter panels get its backdrop and window pictures.
            activity.operationBar.listener.onPanelHidden();
        }

        activity.applyEffectItem(activity.pipItem);

        activity.dismissProcessDialog();
    }
}
