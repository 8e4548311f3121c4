/*
 * Click handler for the top bar's share button that reports TOP_SHARE to the bar's listener, doing
 * nothing when none is set.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.view.View;

class TopBarShareListener implements View.OnClickListener {
    final TemplateTopBar topBar;

    TopBarShareListener(TemplateTopBar v) {
        topBar = v;
    }

    @Override
    public void onClick(View v) {
        if (topBar.listener != null) {
            topBar.listener.onItemClicked(TemplateTopBar.TemplateTopBarType.TOP_SHARE);
        }
    }
}
