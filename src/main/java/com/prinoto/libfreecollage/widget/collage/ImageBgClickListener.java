/*
 * Back-button handler that calls onBack on the image-background view's select listener, which must
 * already be set because no null check is made.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.view.View;

class ImageBgClickListener implements View.OnClickListener {
    final ViewTemplateImageBg imageBgView;

    ImageBgClickListener(ViewTemplateImageBg v) {
        imageBgView = v;
    }

    @Override
    public void onClick(View v) {
        imageBgView.selectListener.onBack();
    }
}
