/*
 * Close handler of the background panel: it calls the activity's animateBar from 0 to the
 * barOffset read at click time.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.view.View;

/**
 * Slides the background panel away.
 */
class BgPanelCloseListener implements View.OnClickListener {
    final TemplateFreeCollageActivityNew activity;

    BgPanelCloseListener(TemplateFreeCollageActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.animateBar(0.0f, activity.barOffset);
    }
}
