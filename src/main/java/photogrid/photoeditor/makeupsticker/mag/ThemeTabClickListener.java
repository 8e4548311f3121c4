/*
 * Handles a theme tab click: logs it, appends "_theme" to the save path, resets the panels, then
 * shows the bottom and edit panels and resizes the content area to sit above them.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.galmerix.lib.util.DisplayUtil;

class ThemeTabClickListener implements View.OnClickListener {
    final ThemeActivity activity;
    ThemeTabClickListener(ThemeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ThemeActivity.logBottomClick(activity, "theme");
        activity.setSavePath(activity.getSavePath() + "_theme");
        activity.resetPanels();
        activity.bottomPanel.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams)activity.contentLayout.getLayoutParams();
        // The content height is the screen height minus dip2px(baseMargin + 150) and a top margin
        // of 0; for example, a baseMargin of 50 gives a 200 dp bottom margin.
        l.bottomMargin = DisplayUtil.dip2px(activity, activity.baseMargin + 150);
        l.topMargin = DisplayUtil.dip2px(activity, 0.0F);
        l.height = DisplayUtil.getScreenHeight(activity) - l.topMargin - l.bottomMargin;
        activity.contentLayout.setLayoutParams(l);

        activity.editPanel.setVisibility(View.VISIBLE);
        activity.hiddenPanel.setVisibility(View.GONE);
        // The bottom panel animates in over 150 dp, matching the 150 dp added to the content's
        // bottom margin.
        AnimUtils.show((ViewGroup) activity.bottomPanel, DisplayUtil.dip2px(activity, 150.0F), null);
        activity.selectBottomTab(activity.templateTab);
    }

}
