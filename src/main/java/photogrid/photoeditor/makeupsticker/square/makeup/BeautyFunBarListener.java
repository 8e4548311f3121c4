/*
 * Turns WhiteBeautyBar events into changes on the BeautyFunView reached through owner.beautyView,
 * sharing that view's package-private filteredBitmap, sourceBitmap and previewImage. Choosing a
 * filter renders a new filteredBitmap from sourceBitmap and shows it as a preview without touching
 * the source. Apply commits it through onBitmapReady, which makes it the new source and removes
 * the bar. Close discards it and re-commits the unchanged source, which resets the preview and
 * also removes the bar.
 */
package photogrid.photoeditor.makeupsticker.square.makeup;

import org.galmerix.instafilter.InstaFilterUtil;
import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.filter.gpu.GPUFilterFactory;
import org.galmerix.lib.filter.gpu.father.GPUImageFilter;
import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.application.PhotoMakerupApplication;

class BeautyFunBarListener implements WhiteBeautyBar.WhiteBeautyBarListener {
    final BeautyFunView.WhiteBeautyClickListener owner;

    BeautyFunBarListener(BeautyFunView.WhiteBeautyClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onApply() {
        if (owner.beautyView.filteredBitmap != null && !owner.beautyView.filteredBitmap.isRecycled()) {
            // When the filter returned the source object itself, nothing is committed and the bar
            // stays open.
            if (owner.beautyView.filteredBitmap != owner.beautyView.sourceBitmap) {
                owner.beautyView.onBitmapReady(owner.beautyView.filteredBitmap);
                // Cleared after the commit so a second apply finds null and does nothing.
                owner.beautyView.filteredBitmap = null;
            }
        }
    }

    @Override
    public void onFilterSelected(BMWBRes resource) {
        if (resource != null) {
            InstaFilterItem item = (InstaFilterItem) resource;
            // A non-empty manager name, which the Romance and Ice buttons set to a .acv asset
            // path, selects a GPU filter built from that name. Original sets none and falls
            // through to the filter type, NOFILTER for every shown item.
            if (item.getManagerName() != null && item.getManagerName().length() > 0) {
                GPUImageFilter cameraFilter = GPUFilterFactory.createFilter(PhotoMakerupApplication.getAppContext(), item.getManagerName());
                owner.beautyView.filteredBitmap = InstaFilterUtil.applyFilter(owner.beautyView.sourceBitmap, cameraFilter);
            } else {
                owner.beautyView.filteredBitmap = InstaFilterUtil.applyFilter(owner.beautyView.context, owner.beautyView.sourceBitmap, item.getFilterType());
            }
            // Only a usable result replaces the preview; otherwise the previous preview stays on
            // screen.
            if (owner.beautyView.filteredBitmap != null && !owner.beautyView.filteredBitmap.isRecycled()) {
                owner.beautyView.previewImage.setImageBitmap(owner.beautyView.filteredBitmap);
            }
        }
    }

    @Override
    public void onClose() {
        // Cleared first, so the preview shows the source again once onBitmapReady runs.
        owner.beautyView.filteredBitmap = null;
        owner.beautyView.onBitmapReady(owner.beautyView.sourceBitmap);
    }
}
