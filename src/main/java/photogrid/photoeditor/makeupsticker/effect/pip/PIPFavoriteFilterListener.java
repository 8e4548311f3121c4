/*
 * Ties the "Favorite" group's expandable section to the filter view. Starting to expand refreshes
 * the filters, finishing hides the overlay and zeroes filterCount, and restoring only scrolls to
 * the group's index.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.view.View;

import photogrid.photoeditor.makeupsticker.lib.filterbar.ExpandableLayout;

class PIPFavoriteFilterListener implements ExpandableLayout.ExpandListener {
    final PIPFilterView filterView;

    PIPFavoriteFilterListener(PIPFilterView view) {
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
        // The group index is looked up under "Favorite", the key also stored in currentGroup, and
        // loadFilters gets the fixed value 0. lastGroupIndex is recorded last.
        filterView.onGroupSelected(filterView.groupIndexes.get("Favorite"));
        filterView.currentGroup = "Favorite";
        filterView.loadFilters(0);
        filterView.lastGroupIndex = filterView.groupIndexes.get("Favorite");
    }

    @Override
    public void onFilterRestore() {
        filterView.scrollToGroup(filterView.groupIndexes.get("Favorite"));
    }
}
