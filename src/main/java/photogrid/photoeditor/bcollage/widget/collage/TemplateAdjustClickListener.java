/*
 * Click handler for the template adjust view whose only effect is a verbose log entry under
 * ViewTemplateAdjust.TAG; no view or owner state is changed.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.util.Log;
import android.view.View;

class TemplateAdjustClickListener implements View.OnClickListener {
    private final ViewTemplateAdjust owner;

    TemplateAdjustClickListener(ViewTemplateAdjust owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Log.v(ViewTemplateAdjust.TAG, "resize_function_layout");
    }
}
