/*
 * Ties the "Lomo" group's expandable section to the filter view. Starting to expand refreshes the
 * filters, finishing hides the overlay and zeroes filterCount, and restoring scrolls to the
 * group's index without reloading.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.view.View;

import photogrid.photoeditor.makeupsticker.lib.filterbar.ExpandableLayout;

class PIPLomoFilterListener implements ExpandableLayout.ExpandListener {
    final PIPFilterView filterView;

    PIPLomoFilterListener(PIPFilterView view) {
        filterView = view;
    }

    @Override
    public void onExpandStart() {
        filterView.refreshFilters();
    }

    @Override
    public void onExpandEnd() {
        filterView.overlayView.setVisibility(View.INVISIBLE);
        filterView.filterCount = 0;
    }

    @Override
    public void onFilterSelected() {
        // Selecting "Lomo" marks its index, stores the name as currentGroup and calls loadFilters
        // with the fixed value 4. lastGroupIndex takes the same index afterwards.
        filterView.onGroupSelected(filterView.groupIndexes.get("Lomo"));
        filterView.currentGroup = "Lomo";
        filterView.loadFilters(4);
        filterView.lastGroupIndex = filterView.groupIndexes.get("Lomo");
    }

    @Override
    public void onFilterRestore() {
        filterView.scrollToGroup(filterView.groupIndexes.get("Lomo"));
    }
}
