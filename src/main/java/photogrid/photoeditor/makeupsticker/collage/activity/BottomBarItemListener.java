package photogrid.photoeditor.makeupsticker.collage.activity;

import photogrid.photoeditor.bcollage.widget.collage.ViewTemplateBottomBar;
import photogrid.photoeditor.bcollage.widget.collage.ViewTemplateBottomBar.TemplateBottomItem;

/**
 * Maps each bottom bar item to the panel it opens.
 */
class BottomBarItemListener implements ViewTemplateBottomBar.TemplateBottomBarListener {
    final TemplateCollageNewActivity activity;

    BottomBarItemListener(TemplateCollageNewActivity templateCollageNewActivity) {
        activity = templateCollageNewActivity;
    }

    @Override
    public void onItemSelected(TemplateBottomItem paramTemplateBottomItem) {
        // Items not listed do nothing. Snap opens the tag bar with false; Sticker opens the
        // sticker panel.
        if (paramTemplateBottomItem == TemplateBottomItem.Template)
            this.activity.showFilterTab();
        else if (paramTemplateBottomItem == TemplateBottomItem.Adjust)
            this.activity.showAdjustTab();
        else if (paramTemplateBottomItem == TemplateBottomItem.Background)
            this.activity.showStickerTab();
        else if (paramTemplateBottomItem == TemplateBottomItem.label)
            this.activity.showTextBar();
        else if (paramTemplateBottomItem == TemplateBottomItem.Frame)
            this.activity.toggleFrameBar();
        else if (paramTemplateBottomItem == TemplateBottomItem.Sticker)
            this.activity.showOpDialog();
        else if (paramTemplateBottomItem == TemplateBottomItem.Common)
            this.activity.toggleFashionBar();
        else if (paramTemplateBottomItem == TemplateBottomItem.Snap)
            this.activity.showTagBar(false);
        else if (paramTemplateBottomItem == TemplateBottomItem.Filter)
            this.activity.showFilterBar();
    }
}
