/*
 * Click handler for a bottom-bar button that reports TemplateBottomItem.BMSticker to the bar's
 * item listener, and does nothing when no listener is set.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.view.View;

class BottomBarStickerListener implements View.OnClickListener {
    final ViewTemplateBottomBar bottomBar;

    BottomBarStickerListener(ViewTemplateBottomBar v) {
        bottomBar = v;
    }

    @Override
    public void onClick(View v) {
        if (bottomBar.itemClickListener != null) {
            bottomBar.itemClickListener.onItemClicked(ViewTemplateBottomBar.TemplateBottomItem.BMSticker);
        }
    }
}
