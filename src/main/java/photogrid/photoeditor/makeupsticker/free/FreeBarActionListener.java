/*
 * Carries out editor bar actions on the free view: confirm dismisses the bar, a chosen filter
 * applies to the photo being edited, and flip and unflip set its rotation to 180 or 0 degrees.
 */
package photogrid.photoeditor.makeupsticker.free;

import org.galmerix.lib.resource.BMWBRes;

import org.galmerix.instafilter.resource.InstaFilterItem;

class FreeBarActionListener implements ViewFreePhotoEditorBarNew.PhotoEditorBarListener {

    final TemplateFreeCollageActivityNew activity;

    FreeBarActionListener(TemplateFreeCollageActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.dismissEditorBar();
    }

    @Override
    public void onFilterSelected(BMWBRes filter, String str, int i, int position) {
        // The cast requires an InstaFilterItem; any other BMWBRes type throws ClassCastException.
        activity.freeView.setFilter((InstaFilterItem) filter);
    }

    @Override
    public void onFlip() {
        activity.freeView.setPhotoRotation(180.0f);
    }

    @Override
    public void onUnflip() {
        activity.freeView.setPhotoRotation(0.0f);
    }
}
