/*
 * Click handler for the top bar's back button that reports TOP_BACK to the bar's listener, doing
 * nothing when none is set.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.view.View;

class TopBarBackListener implements View.OnClickListener {
    final TemplateTopBar topBar;

    TopBarBackListener(TemplateTopBar v) {
        topBar = v;
    }

    @Override
    public void onClick(View v) {
        if (topBar.listener != null) {
            topBar.listener.onItemClicked(TemplateTopBar.TemplateTopBarType.TOP_BACK);
        }
    }
}
