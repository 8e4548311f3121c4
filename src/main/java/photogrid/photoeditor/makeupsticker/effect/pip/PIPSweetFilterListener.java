/*
 * Ties the "Sweet" group's expandable section to the filter view. Starting to expand refreshes the
 * filters, finishing hides the overlay and resets filterCount to 0, and restoring scrolls to the
 * group without reloading.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.view.View;

import photogrid.photoeditor.makeupsticker.lib.filterbar.ExpandableLayout;

class PIPSweetFilterListener implements ExpandableLayout.ExpandListener {
    final PIPFilterView filterView;

    PIPSweetFilterListener(PIPFilterView view) {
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
        // Selecting "Sweet" marks its index, sets currentGroup and calls loadFilters with the
        // fixed value 3. The same looked-up index is then kept as lastGroupIndex.
        filterView.onGroupSelected(filterView.groupIndexes.get("Sweet"));
        filterView.currentGroup = "Sweet";
        filterView.loadFilters(3);
        filterView.lastGroupIndex = filterView.groupIndexes.get("Sweet");
    }

    @Override
    public void onFilterRestore() {
        filterView.scrollToGroup(filterView.groupIndexes.get("Sweet"));
    }
}
