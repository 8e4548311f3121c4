/*
 * Click handler that hides the given ViewTemplateAdjust by making it INVISIBLE, so the view keeps
 * its layout space rather than collapsing.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.view.View;
import photogrid.photoeditor.bcollage.widget.collage.ViewTemplateAdjust;

class AdjustHideListener implements View.OnClickListener {
    final ViewTemplateAdjust adjustView;

    AdjustHideListener(ViewTemplateAdjust v) {
        adjustView = v;
    }

    @Override
    public void onClick(View v) {
        adjustView.setVisibility(View.INVISIBLE);
    }
}
