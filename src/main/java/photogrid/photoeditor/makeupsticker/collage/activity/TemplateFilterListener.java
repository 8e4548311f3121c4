/*
 * Handles the filter bar on TemplateCollageNewActivity by previewing a choice and committing it on
 * hide. Selecting a filter stores it in secondaryRes and previews it. Hiding commits secondaryRes
 * into templateInfo, and showing reapplies templateInfo.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.lib.filterbar.SquareUIFilterView;

/** Listens for SquareUIFilterView filter bar events. */
class TemplateFilterListener implements SquareUIFilterView.FilterToolBarListener {
    TemplateFilterListener(TemplateCollageNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        activity.hideOverlays();
        activity.restoreBottomPanel();
        // On the first show, templateInfo gets a default "ORI" NOFILTER item, so onShow never
        // passes null to setFilterRes.
        if (activity.templateInfo == null) {
            InstaFilterItem filterItem = new InstaFilterItem();
            filterItem.setContext(activity);
            filterItem.setName("ORI");
            filterItem.setFilterType(GPUFilterType.NOFILTER);
            activity.templateInfo = filterItem;
        }
        activity.templateView.setFilterRes(activity.templateInfo);
    }

    @Override
    public void onFilterSelected(BMWBRes filterRes, int selectedIcon, String filterName) {
        activity.secondaryRes = filterRes;
        activity.templateView.setFilterRes(filterRes);
    }

    @Override
    public void onHide() {
        // Whatever secondaryRes holds is committed. If it is null, the next onShow rebuilds the
        // "ORI" default.
        activity.templateInfo = activity.secondaryRes;
        activity.hideOverlays();
        activity.restoreBottomPanel();
    }

    final TemplateCollageNewActivity activity;
}
