/*
 * Routes the operation bar's callbacks to the activity and its picture-in-picture view. Showing
 * the panel starts a gallery pick, and an index choice sets the zoom level. The two filter
 * callbacks set the front filter and the blend filter, a new effect is stored and applied, and
 * hiding the panel sends the view's blur and front source bitmaps back to the bar.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.content.Intent;
import android.provider.MediaStore;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.resource.BMWBRes;

class OperationBarListener implements PIPOperationBar.OperationListener {
    final PIPMainActivity activity;

    OperationBarListener(PIPMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelShown() {
        //select photo from gallery
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The picked image comes back to the activity under request code 1.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onIndexSelected(int index) {
        activity.pipView.applyZoomLevel(index);
    }

    @Override
    public void onFilterSelected(BMWBRes res, int position, int count, String name) {
        // The cast expects an InstaFilterItem; a null res passes the cast and is then skipped by
        // the check.
        InstaFilterItem filterItem = (InstaFilterItem) res;
        if (filterItem != null) {
            GPUFilterType type = filterItem.getFilterType();
            activity.pipView.setFrontFilter(type);
        }
    }

    @Override
    public void onEffectChanged(PIPStickerInfo stickerInfo) {
        // The item is stored first so that later reloads, such as BitmapLoadCallback, can reapply
        // the same effect.
        activity.pipItem = stickerInfo;

        activity.applyEffectItem(activity.pipItem);
    }

    @Override
    public void onPanelHidden() {
        activity.operationBar.setOuterBitmap(
                activity.pipView.getBlurOri_bitmap(), activity.pipView.getFrontOri_bitmap());
    }

    @Override
    public void onFilterChanged(BMWBRes res, int position, int count, String name) {
        InstaFilterItem filterItem = (InstaFilterItem) res;
        if (filterItem != null) {
            GPUFilterType type = filterItem.getFilterType();

            activity.pipView.applyBlendFilter(type);
        }
    }
}
