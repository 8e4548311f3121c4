/*
 * Click listener that holds a ViewTemplateAdjust reference but has an empty onClick, so a click
 * leads to no action.
 */
package photogrid.photoeditor.makeupsticker.collage.adjust;

import android.view.View;
import photogrid.photoeditor.bcollage.widget.collage.ViewTemplateAdjust;

class AdjustClickListener implements View.OnClickListener {
    final ViewTemplateAdjust adjustView;

    AdjustClickListener(ViewTemplateAdjust viewTemplateAdjust) {
        this.adjustView = viewTemplateAdjust;
    }

    @Override
    public void onClick(View v) {
    }
}
