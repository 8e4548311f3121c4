/*
 * Save button handler: logs a "pip_save" event and calls saveBitmap(false), whereas the ad
 * dialog's primary button passes true.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.view.View;

import photogrid.photoeditor.makeupsticker.util.EventLogger;

class SaveClickListener implements android.view.View.OnClickListener {

    final PIPMainActivity activity;

    SaveClickListener(PIPMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventLogger.logEvent(activity, "pip_save");
        activity.saveBitmap(false);
    }
}
