package com.prinoto.libfreecollage.widget.bg;

import android.view.View;

/**
 * Calls the same secondary action as MoreViewClickListener. Does nothing without a listener.
 */
class MoreImageClickListener implements View.OnClickListener {
    final ViewbgBar bar;

    MoreImageClickListener(ViewbgBar bMViewTemplateToolBar) {
        bar = bMViewTemplateToolBar;
    }

    public void onClick(View view) {
        if (bar.clickListener != null) {
            bar.clickListener.onReset();
        }
    }

}
