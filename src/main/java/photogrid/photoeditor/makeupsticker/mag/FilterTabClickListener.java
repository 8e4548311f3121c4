/*
 * Handles a filter tab click: logs it, appends "_filter" to the save path again on every click,
 * shows the filter panel and highlights the filter tab.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;

class FilterTabClickListener implements View.OnClickListener {
    final ThemeActivity activity;
    FilterTabClickListener(ThemeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ThemeActivity.logBottomClick(activity, "filter");
        activity.setSavePath(activity.getSavePath() + "_filter");
        activity.showFilterPanel();
        activity.selectBottomTab(activity.filterTab);
    }
}
