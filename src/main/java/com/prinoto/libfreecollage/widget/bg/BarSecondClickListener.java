package com.prinoto.libfreecollage.widget.bg;

import android.view.View;

/**
 * Calls the same primary action as BarFirstClickListener. Does nothing without a listener.
 */
class BarSecondClickListener implements View.OnClickListener {
    final ViewbgBar bar;

    BarSecondClickListener(ViewbgBar view) {
        bar = view;
    }

    public void onClick(View view) {
        if (bar.clickListener != null) {
            bar.clickListener.onDismiss();
        }
    }

}
