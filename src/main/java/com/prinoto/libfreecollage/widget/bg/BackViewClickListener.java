/*
 * Forwards a click to the bar's listener as onDismiss, doing nothing when the bar has no listener
 * set.
 */
package com.prinoto.libfreecollage.widget.bg;

import android.view.View;

class BackViewClickListener implements View.OnClickListener {
    final ViewbgBar bar;

    BackViewClickListener(ViewbgBar view) {
        bar = view;
    }

    public void onClick(View view) {
        if (bar.clickListener != null) {
            bar.clickListener.onDismiss();
        }
    }

}
