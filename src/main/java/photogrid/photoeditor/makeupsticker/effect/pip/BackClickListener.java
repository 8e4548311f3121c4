/*
 * Back button handler: logs a "pip_back" event first, then hands over to the activity's
 * handleBack, so the event is logged even when handleBack leaves the screen.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.view.View;

import photogrid.photoeditor.makeupsticker.util.EventLogger;

class BackClickListener implements View.OnClickListener {
    final PIPMainActivity activity;

    BackClickListener(PIPMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventLogger.logEvent(activity, "pip_back");
        activity.handleBack();
    }
}
