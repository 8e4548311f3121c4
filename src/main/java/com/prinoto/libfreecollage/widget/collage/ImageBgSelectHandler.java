/*
 * Connects ViewTemplateImageBg events to a ViewTemplateBg. Going back removes the image list from
 * the pager and clears the background view's reference to it. Picking an image builds a new
 * BMWBImageRes and gives it to the background selector listener.
 */
package com.prinoto.libfreecollage.widget.collage;

import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.BMWBRes.LocationType;

class ImageBgSelectHandler implements ViewTemplateImageBg.ImageSelectListener {
    final ViewTemplateBg bgView;

    ImageBgSelectHandler(ViewTemplateBg v) {
        bgView = v;
    }

    @Override
    public void onBack() {
        bgView.pagerLayout.removeView(bgView.imageBgView);
        bgView.imageBgView = null;
    }

    @Override
    public void onImageSelected(BMWBRes image) {
        // Only the name is always copied; the image and icon file names are copied only when their
        // location type is ASSERT, otherwise those fields stay unset.
        BMWBImageRes imgRes = new BMWBImageRes();
        imgRes.setName(image.getName());
        // The incoming resource must be a non-null BMWBImageRes for these casts and the getName
        // call.
        if (((BMWBImageRes) image).getImageType() == LocationType.ASSERT) {
            imgRes.setImageType(LocationType.ASSERT);
            imgRes.setImageFileName(((BMWBImageRes) image).getImageFileName());
        }

        if (((BMWBImageRes) image).getIconType() == LocationType.ASSERT) {
            imgRes.setIconType(LocationType.ASSERT);
            imgRes.setIconFileName(((BMWBImageRes) image).getIconFileName());
        }

        if (bgView.bgSelectorListener != null) {
            bgView.bgSelectorListener.onResSelected(imgRes);
        }
    }
}
