/*
 * Ties the "Film" group's expandable section to the filter view. Starting to expand refreshes the
 * filters, finishing hides the overlay and zeroes filterCount, and restoring scrolls to the group
 * without loading anything.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.view.View;

import photogrid.photoeditor.makeupsticker.lib.filterbar.ExpandableLayout;

class PIPFilmFilterListener implements ExpandableLayout.ExpandListener {
    final PIPFilterView filterView;

    PIPFilmFilterListener(PIPFilterView view) {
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
        // Selecting "Film" marks its index, sets currentGroup and calls loadFilters with the fixed
        // value 5. The same index is then kept as lastGroupIndex.
        filterView.onGroupSelected(filterView.groupIndexes.get("Film"));
        filterView.currentGroup = "Film";
        filterView.loadFilters(5);
        filterView.lastGroupIndex = filterView.groupIndexes.get("Film");
    }

    @Override
    public void onFilterRestore() {
        filterView.scrollToGroup(filterView.groupIndexes.get("Film"));
    }
}
