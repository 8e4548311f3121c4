/*
 * Click handler for a bottom-bar button that reports TemplateBottomItem.Frame to the bar's item
 * listener, and does nothing when no listener is set.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.view.View;

class BottomBarFrameListener implements View.OnClickListener {
    final ViewTemplateBottomBar bottomBar;

    BottomBarFrameListener(ViewTemplateBottomBar v) {
        bottomBar = v;
    }

    @Override
    public void onClick(View v) {
        if (bottomBar.itemClickListener != null) {
            bottomBar.itemClickListener.onItemClicked(ViewTemplateBottomBar.TemplateBottomItem.Frame);
        }
    }
}
