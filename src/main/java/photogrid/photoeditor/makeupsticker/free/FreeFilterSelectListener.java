/*
 * Applies a chosen filter to every photo through setFilterAll, whereas FreeBarActionListener
 * filters only the photo being edited. The filter must be an InstaFilterItem, or the cast throws.
 */
package photogrid.photoeditor.makeupsticker.free;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.view.FilterSelectListener;

import org.galmerix.instafilter.resource.InstaFilterItem;

class FreeFilterSelectListener implements FilterSelectListener {
    final TemplateFreeCollageActivityNew activity;

    FreeFilterSelectListener(TemplateFreeCollageActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterSelected(BMWBRes filter, String str, int i, int position) {
        activity.freeView.setFilterAll((InstaFilterItem) filter);
    }
}
