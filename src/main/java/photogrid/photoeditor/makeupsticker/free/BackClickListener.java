/*
 * Forwards a click to the activity's handleBack, so any subclass override decides what going back
 * does; FreeCollageActivity shows a save dialog.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TemplateFreeCollageActivityNew activity;

    BackClickListener(TemplateFreeCollageActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
