/*
 * Starts the bar animation from 0 to the activity's barOffset when tapped, without checking the
 * bar's current state.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.view.View;

class OpenBarClickListener implements View.OnClickListener {
    final TemplateFreeCollageActivityNew activity;
    OpenBarClickListener(TemplateFreeCollageActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.animateBar(0.0f, activity.barOffset);
    }
}
