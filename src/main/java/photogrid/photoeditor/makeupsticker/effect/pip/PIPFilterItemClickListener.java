/*
 * Handles taps on one group's filter list and carries that group's index and name into every
 * report. The tapped position is always recorded. The rest runs only when the view has a toolbar
 * listener: it reports the filter, highlights the position and updates the favorite overlay.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.view.View;
import android.widget.AdapterView;

import org.galmerix.lib.resource.BMWBImageRes;

class PIPFilterItemClickListener implements AdapterView.OnItemClickListener {
    final int index;
    final PIPFilterView filterView;
    final String name;

    PIPFilterItemClickListener(PIPFilterView filterView, int groupIndex, String groupName) {
        this.filterView = filterView;
        index = groupIndex;
        name = groupName;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // savedIndex is stored even without a toolbar listener, because PIPFilterLikeListener
        // reads it to find the item to toggle.
        filterView.savedIndex = position;
        BMWBImageRes effect = filterView.filterList.getItem(position);
        if (filterView.toolBarListener != null) {
            filterView.toolBarListener.onFilterSelected(effect, position, index, name);
            filterView.filterBarAdapter.setSelectedIndex(position);
            // The overlay stays hidden only when both the view's selectedIndex and the tapped
            // position are 0. Any other pair shows it, with its selected state matching the
            // filter's favorite flag.
            if (filterView.selectedIndex == 0 && position == 0) {
                filterView.overlayView.setVisibility(View.INVISIBLE);
            } else {
                filterView.overlayView.setVisibility(View.VISIBLE);
                filterView.overlayView.setSelected(effect.isFavorite());
            }
        }
    }
}
