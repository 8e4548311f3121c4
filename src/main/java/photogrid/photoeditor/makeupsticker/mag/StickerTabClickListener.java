/*
 * Handles a sticker tab click: logs it, appends "_sticker" to the save path again on every click,
 * shows the sticker panel and highlights the sticker tab.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;

class StickerTabClickListener implements View.OnClickListener {
    final ThemeActivity activity;
    StickerTabClickListener(ThemeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ThemeActivity.logBottomClick(activity, "sticker");
        activity.setSavePath(activity.getSavePath() + "_sticker");
        activity.showStickerPanel();
        activity.selectBottomTab(activity.stickerTab);
    }
}
