/*
 * Routes each bottom-bar item selection to the activity method that opens or toggles the matching
 * panel; an item matching none of the branches does nothing.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import photogrid.photoeditor.bcollage.widget.collage.ViewTemplateBottomBar;
import photogrid.photoeditor.bcollage.widget.collage.ViewTemplateBottomBar.TemplateBottomItem;

class BottomBarItemListener implements ViewTemplateBottomBar.TemplateBottomBarListener {
    final TemplateCollageNewActivity activity;

    BottomBarItemListener(TemplateCollageNewActivity templateCollageNewActivity) {
        activity = templateCollageNewActivity;
    }

    @Override
    public void onItemSelected(TemplateBottomItem item) {
        // The mapping goes by what each branch calls, not by the item names: Template opens the
        // filter tab, Background the sticker tab, Sticker the op dialog, and Snap the tag bar with
        // false. Frame and Common toggle their bars instead of only opening them.
        if (item == TemplateBottomItem.Template)
            this.activity.showFilterTab();
        else if (item == TemplateBottomItem.Adjust)
            this.activity.showAdjustTab();
        else if (item == TemplateBottomItem.Background)
            this.activity.showStickerTab();
        else if (item == TemplateBottomItem.label)
            this.activity.showTextBar();
        else if (item == TemplateBottomItem.Frame)
            this.activity.toggleFrameBar();
        else if (item == TemplateBottomItem.Sticker)
            this.activity.showOpDialog();
        else if (item == TemplateBottomItem.Common)
            this.activity.toggleFashionBar();
        else if (item == TemplateBottomItem.Snap)
            this.activity.showTagBar(false);
        else if (item == TemplateBottomItem.Filter)
            this.activity.showFilterBar();
    }
}
