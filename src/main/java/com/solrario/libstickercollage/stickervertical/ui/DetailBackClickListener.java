/*
 * Click handler for the detail screen's back button. It finishes StickerMaterialDetailActivity
 * without setting any result itself.
 */
package com.solrario.libstickercollage.stickervertical.ui;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
    final StickerMaterialDetailActivity activity;

    DetailBackClickListener(StickerMaterialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }


}
