/*
 * Bridges the image background selector back to the owning ViewTemplateBg: a back action removes
 * the selector view, and a chosen image is copied into a fresh BMWBImageRes and passed to the
 * owner's bgListener.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;

class TemplateBgImageListener implements ViewTemplateImageBg.ImageBgSelectorListener {
    private final ViewTemplateBg owner;

    TemplateBgImageListener(ViewTemplateBg owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onBackClicked() {
        // Removing the view and then clearing the reference lets the owner recreate the selector
        // later; without the null a stale view would remain referenced.
        this.owner.pagerLayout.removeView(this.owner.imageBgView);
        this.owner.imageBgView = null;
    }

    @Override
    public void onImageBgSelected(BMWBRes ibgr) {
        // Only the name and asset-located fields are copied; image or icon types other than ASSERT
        // are left at the new object's defaults.
        BMWBImageRes res = new BMWBImageRes();
        res.setName(ibgr.getName());
        // The casts require ibgr to be a BMWBImageRes; any other BMWBRes throws ClassCastException
        // here.
        if (BMWBRes.LocationType.ASSERT == ((BMWBImageRes) ibgr).getImageType()) {
            res.setImageType(BMWBRes.LocationType.ASSERT);
            res.setImageFileName(((BMWBImageRes) ibgr).getImageFileName());
        }
        if (BMWBRes.LocationType.ASSERT == ((BMWBImageRes) ibgr).getIconType()) {
            res.setIconType(BMWBRes.LocationType.ASSERT);
            res.setIconFileName(((BMWBImageRes) ibgr).getIconFileName());
        }
        if (null != this.owner.bgListener) {
            this.owner.bgListener.onResSelected(res);
        }
    }
}
