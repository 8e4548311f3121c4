package com.prinoto.libfreecollage.widget.bg;

import android.view.View;

/**
 * Calls the same primary action as BackViewClickListener. Does nothing without a listener.
 */
class BackImageClickListener implements View.OnClickListener {
    final ViewbgBar bar;

    BackImageClickListener(ViewbgBar view) {
        bar = view;
    }

    public void onClick(View view) {
        if (bar.clickListener != null) {
            bar.clickListener.onDismiss();
        }
    }

}
