/*
 * Maps each CollageBottomBar item click to a CollageActivity action, then passes the
 * "Collage_Grid" key with a short tag for that item to onStringPair. Items are compared by
 * identity in one fixed chain, so an item without a branch does nothing and logs nothing.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import photogrid.photoeditor.makeupsticker.collage.part.CollageBottomBar;

/** Item click listener on the bottom collage bar. */
class BottomBarItemListener2 implements CollageBottomBar.OnTemplateItemClickListener {
    final CollageActivity activity;

    BottomBarItemListener2(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(CollageBottomBar.TemplateBottomItem item) {
        // The tags and actions do not always match the item names: Template opens the filter tab
        // with the tag "layout", Background opens the sticker tab, label gives "text" and Common
        // gives "popular".
        if (item == CollageBottomBar.TemplateBottomItem.Template) {
            activity.showFilterTab();
            activity.onStringPair("Collage_Grid", "layout");
        } else if (item == CollageBottomBar.TemplateBottomItem.Adjust) {
            activity.showAdjustTab();
            activity.onStringPair("Collage_Grid", "adjust");
        } else if (item == CollageBottomBar.TemplateBottomItem.Background) {
            activity.showStickerTab();
            activity.onStringPair("Collage_Grid", "background");
        } else if (item == CollageBottomBar.TemplateBottomItem.label) {
            activity.showTextBar();
            activity.onStringPair("Collage_Grid", "text");
        } else if (item == CollageBottomBar.TemplateBottomItem.Frame) {
            activity.toggleFrameBar();
            activity.onStringPair("Collage_Grid", "frame");
        } else if (item == CollageBottomBar.TemplateBottomItem.Sticker) {
            activity.showOpDialog();
            activity.onStringPair("Collage_Grid", "sticker");
        } else if (item == CollageBottomBar.TemplateBottomItem.Common) {
            activity.toggleFashionBar();
            activity.onStringPair("Collage_Grid", "popular");
        } else if (item == CollageBottomBar.TemplateBottomItem.Barrage) {
            // This click path always passes false to toggleBarrage.
            activity.toggleBarrage(false);
            activity.onStringPair("Collage_Grid", "barrage");
        }
    }
}
