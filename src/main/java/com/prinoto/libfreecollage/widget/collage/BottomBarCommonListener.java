/*
 * Click handler for a bottom-bar button that reports TemplateBottomItem.Common to the bar's item
 * listener, and does nothing when no listener is set.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.view.View;

class BottomBarCommonListener implements View.OnClickListener {
    final ViewTemplateBottomBar bottomBar;

    BottomBarCommonListener(ViewTemplateBottomBar v) {
        bottomBar = v;
    }

    @Override
    public void onClick(View v) {
        if (bottomBar.itemClickListener != null) {
            bottomBar.itemClickListener.onItemClicked(ViewTemplateBottomBar.TemplateBottomItem.Common);
        }
    }
}
