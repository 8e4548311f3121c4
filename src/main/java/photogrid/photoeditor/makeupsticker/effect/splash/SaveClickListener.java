/*
 * Save button handler: it logs a "splash_save" event and then asks the activity to save its
 * current snapshot.
 */
package photogrid.photoeditor.makeupsticker.effect.splash;

import android.view.View;

import photogrid.photoeditor.makeupsticker.util.EventLogger;

class SaveClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SaveClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventLogger.logEvent(activity, "splash_save");
        activity.saveCurrentSnapshot();
    }
}
