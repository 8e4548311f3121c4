/*
 * Keeps the filter view in step with the "B&W" group's expandable section. Starting to expand
 * refreshes the filters, finishing hides the overlay and zeroes filterCount, and restoring only
 * scrolls back to the group.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.view.View;

import photogrid.photoeditor.makeupsticker.lib.filterbar.ExpandableLayout;

class PIPBwFilterListener implements ExpandableLayout.ExpandListener {
    final PIPFilterView filterView;

    PIPBwFilterListener(PIPFilterView view) {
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
        // The same "B&W" key gives the group index and sets currentGroup, and loadFilters gets the
        // fixed value 7. lastGroupIndex is written only after the load is requested.
        filterView.onGroupSelected(filterView.groupIndexes.get("B&W"));
        filterView.currentGroup = "B&W";
        filterView.loadFilters(7);
        filterView.lastGroupIndex = filterView.groupIndexes.get("B&W");
    }

    @Override
    public void onFilterRestore() {
        filterView.scrollToGroup(filterView.groupIndexes.get("B&W"));
    }
}
