/*
 * Click handler for the splash back control: it logs a "splash_back" event first, then hands off
 * to the activity's handleBackPress, so the event is recorded before the screen changes.
 */
package photogrid.photoeditor.makeupsticker.effect.splash;

import android.view.View;

import photogrid.photoeditor.makeupsticker.util.EventLogger;

class BackClickListener implements View.OnClickListener {
    final SplashActivity activity;

    BackClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventLogger.logEvent(activity, "splash_back");
        activity.handleBackPress();
    }
}
