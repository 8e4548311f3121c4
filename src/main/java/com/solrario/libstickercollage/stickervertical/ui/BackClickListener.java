/*
 * Click handler for the library screen's back button. It closes MaterialLibraryActivity through
 * finishWithResult, passing no result data.
 */
package com.solrario.libstickercollage.stickervertical.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MaterialLibraryActivity activity;

    BackClickListener(MaterialLibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(null);//点击了返回按钮，那么返回结果data为空
    }

}
