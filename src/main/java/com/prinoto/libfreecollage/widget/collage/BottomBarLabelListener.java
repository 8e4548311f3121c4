/*
 * Click handler for a bottom-bar button that reports TemplateBottomItem.label to the bar's item
 * listener, and does nothing when no listener is set.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.view.View;

class BottomBarLabelListener implements View.OnClickListener {
    final ViewTemplateBottomBar bottomBar;

    BottomBarLabelListener(ViewTemplateBottomBar v) {
        bottomBar = v;
    }

    @Override
    public void onClick(View v) {
        if (bottomBar.itemClickListener != null) {
            bottomBar.itemClickListener.onItemClicked(ViewTemplateBottomBar.TemplateBottomItem.label);
        }
    }
}
