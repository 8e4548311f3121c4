package com.prinoto.libfreecollage.widget.bg;

import android.view.View;

/**
 * Calls the same secondary action as BarThirdClickListener. Does nothing without a listener.
 */
class BarFourthClickListener implements View.OnClickListener {
    final ViewbgBar bar;

    BarFourthClickListener(ViewbgBar bMViewTemplateToolBar) {
        bar = bMViewTemplateToolBar;
    }

    public void onClick(View view) {
        if (bar.clickListener != null) {
            bar.clickListener.onReset();
        }
    }

}
