/*
 * Links a filter chosen in the selector to the bar: the first selection reveals the like button,
 * and when a bar listener is set it marks the button from the stored likes, records the position
 * and forwards the event.
 */
package meltavik.best.libcamera.widget.filterbar;

import android.view.View;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.view.WBOnResourceChangedListener;
import org.galmerix.lib.util.PreferencesUtil;

class FilterSelectListener implements WBOnResourceChangedListener {
    final FilterBarView filterBarView;

    FilterSelectListener(FilterBarView filterBarView) {
        this.filterBarView = filterBarView;
    }

    @Override
    public void onItemSelected(BMWBRes res, String url, int total, int position) {
        if (filterBarView.likeImage.getVisibility() == View.INVISIBLE) {
            filterBarView.likeImage.setVisibility(View.VISIBLE);
        }
        // Only while a listener is registered are the like state and the stored position updated,
        // so selections made earlier leave position at its old value.
        if (filterBarView.filterBarListener != null) {
            InstaFilterItem filter = (InstaFilterItem) res;
            String likeFilters = PreferencesUtil.get(filterBarView.context.getApplicationContext(), "setting", "filter_like");
            // The check looks for the filter name as a substring of the whole stored comma-joined
            // string instead of comparing split entries; a missing preference counts as not liked.
            boolean isSelect = likeFilters != null && likeFilters.contains(filter.getName());
            filterBarView.likeImage.setSelected(isSelect);
            filterBarView.position = position;
            filterBarView.filterBarListener.onFilterSelected(res, url, total, position);
        }
    }
}
