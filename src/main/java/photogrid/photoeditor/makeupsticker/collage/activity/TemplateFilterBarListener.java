/*
 * Applies photo editor bar actions to templateView on TemplateCollageNewActivity, but only while
 * templateView is visible; otherwise each action is dropped. Filters are cast to InstaFilterItem,
 * and flips and rotations pass fixed angles. Hiding the filter hides overlays without any
 * visibility check.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.util.Log;
import android.view.View;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.bcollage.widget.collage.ViewTemplatePhotoEditorBar;

/** Listens for ViewTemplatePhotoEditorBar events. */
class TemplateFilterBarListener implements ViewTemplatePhotoEditorBar.PhotoEditorBarListener {
    TemplateFilterBarListener(TemplateCollageNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHideFilterClicked() {
        activity.hideOverlays();
    }

    @Override
    public void onFilterApplied(BMWBRes filterItem, String filterName, int pos, int value) {
        Log.d("TemplateCollageNew", "resourceFilterChanged");
        if (activity.templateView.getVisibility() == View.VISIBLE) {
            // filterItem must be an InstaFilterItem, or this cast throws. filterName, pos and
            // value are not used.
            activity.templateView.setFilter((InstaFilterItem) filterItem);
        }
    }

    @Override
    public void onFlipUpDown() {
        if (activity.templateView.getVisibility() == View.VISIBLE) {
            // An up-down flip passes -180 to setFlipAngle, and a left-right flip below passes 0.
            activity.templateView.setFlipAngle(-180.0f);
        }
    }

    @Override
    public void onFlipLeftRight() {
        if (activity.templateView.getVisibility() == View.VISIBLE) {
            activity.templateView.setFlipAngle(0.0f);
        }
    }

    @Override
    public void onRotateLeft() {
        if (activity.templateView.getVisibility() == View.VISIBLE) {
            // Rotate-left passes -90. onChangeImage below passes 90 to the same setter, which
            // turns the image the other way.
            activity.templateView.setRotationAngle(-90.0f);
        }
    }

    @Override
    public void onChangeImage() {
        if (activity.templateView.getVisibility() == View.VISIBLE) {
            activity.templateView.setRotationAngle(90.0f);
        }
    }

    final TemplateCollageNewActivity activity;
}
