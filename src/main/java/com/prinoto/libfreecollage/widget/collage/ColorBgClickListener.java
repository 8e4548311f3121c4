/*
 * Back-button handler for the color-background view; it calls colorBgListener without a null
 * check, so that listener must be set first.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.view.View;

class ColorBgClickListener implements View.OnClickListener {
    final ViewTemplateColorBg colorBgView;

    ColorBgClickListener(ViewTemplateColorBg v) {
        colorBgView = v;
    }

    @Override
    public void onClick(View v) {
        colorBgView.colorBgListener.onBackClicked();
    }
}
