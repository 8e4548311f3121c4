/*
 * Click handler that only writes a verbose log entry under ViewTemplateAdjust.TAG; it changes no
 * view state and notifies no listener.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.util.Log;
import android.view.View;
import photogrid.photoeditor.bcollage.widget.collage.ViewTemplateAdjust;

class AdjustResizeListener implements View.OnClickListener {
    final ViewTemplateAdjust adjustView;

    AdjustResizeListener(ViewTemplateAdjust v) {
        adjustView = v;
    }

    @Override
    public void onClick(View v) {
        Log.v(ViewTemplateAdjust.TAG, "resize_function_layout");
    }
}
