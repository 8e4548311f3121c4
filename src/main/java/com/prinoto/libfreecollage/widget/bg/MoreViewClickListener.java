/*
 * Forwards a click to the bar's listener as onReset, doing nothing when the bar has no listener
 * set.
 */
package com.prinoto.libfreecollage.widget.bg;

import android.view.View;

class MoreViewClickListener implements View.OnClickListener {
    final ViewbgBar bar;

    MoreViewClickListener(ViewbgBar view) {
        bar = view;
    }

    public void onClick(View view) {
        if (bar.clickListener != null) {
            bar.clickListener.onReset();
        }
    }

}
