/*
 * Connects the filter toolbar to SquareActivity. Showing the bar applies the filter kept in wbRes,
 * and creates a no-filter item named ORI first if none is kept yet. Choosing a filter records its
 * index and applies it at full strength. Hiding the bar keeps the canvas's current filter in
 * wbRes, so the next showing restores it. Both showing and hiding reset the panels and lay the
 * image out again under the current fit mode.
 */
package photogrid.photoeditor.makeupsticker.activity;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.lib.filterbar.SquareUIFilterView;

class FilterBarListener implements SquareUIFilterView.FilterToolBarListener {
    final SquareActivity owner;

    FilterBarListener(SquareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onShow() {
        owner.hideAllPanels(true);
        owner.showBottomPanel();
        if (owner.wbRes == null) {
            InstaFilterItem item = new InstaFilterItem();
            item.setContext(owner);
            item.setName("ORI");
            item.setFilterType(GPUFilterType.NOFILTER);
            owner.wbRes = item;
        }
        owner.canvasView.setFilter(owner.wbRes, 1f,
                new OriginalFilterCallback(this));
        owner.layoutImageView(owner.fitToScreen);
        owner.setTouchLocked(owner.fitToScreen);
    }

    @Override
    public void onFilterSelected(BMWBRes res, int index, String category) {
        owner.filterIndex = index;

        // The resource is cast to InstaFilterItem, so the toolbar must supply only that type. Any
        // other BMWBRes subtype throws ClassCastException.
        owner.canvasView.setFilter((InstaFilterItem) res, 1f,
                new SelectedFilterCallback(this));

        owner.needsRedraw = true;
    }

    @Override
    public void onHide() {

        owner.wbRes = owner.canvasView.getCurFilterRes();
        owner.hideAllPanels(true);
        owner.showBottomPanel();
        owner.layoutImageView(owner.fitToScreen);
        owner.setTouchLocked(owner.fitToScreen);
    }
}
