/*
 * Connects the filter toolbar to ThemeActivity through two filter slots. bitmapHolderB holds the
 * filter being previewed and bitmapHolderA the one that is kept. Selecting a filter previews it on
 * every photo in magView. Hiding the bar moves the preview into A. Showing the bar clears B and
 * reapplies A.
 */
package photogrid.photoeditor.makeupsticker.mag;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.lib.filterbar.SquareUIFilterView;

class FilterListener implements SquareUIFilterView.FilterToolBarListener {
    final ThemeActivity activity;

    FilterListener(ThemeActivity themeActivity) {
        this.activity = themeActivity;
    }

    @Override
    public void onFilterSelected(BMWBRes bmwbRes, int index, String string) {
        // The cast requires the toolbar to pass InstaFilterItem resources; any other BMWBRes type
        // throws ClassCastException here.
        this.activity.bitmapHolderB = (InstaFilterItem) bmwbRes;
        this.activity.magView.setAllFilters(this.activity.bitmapHolderB);
    }

    @Override
    public void onHide() {
        if (this.activity.filterView != null) {
            if (this.activity.bitmapHolderB != null) {
                // If nothing was selected while the bar was shown, A keeps its earlier filter.
                this.activity.bitmapHolderA = this.activity.bitmapHolderB;
            }
            this.activity.bitmapHolderB = null;
            if (!(this.activity.magView == null || this.activity.magView.getDrawView() == null)) {
                this.activity.magView.getDrawView().setDrawLinefalse();
            }
            this.activity.resetPanels();
        }
    }

    @Override
    public void onShow() {
        if (this.activity.filterView != null) {
            this.activity.bitmapHolderB = null;
            if (!(this.activity.magView == null || this.activity.magView.getDrawView() == null)) {
                this.activity.magView.getDrawView().setDrawLinefalse();
                this.activity.magView.setAllFilters(this.activity.bitmapHolderA);
            }
            this.activity.resetPanels();
        }
    }
}
