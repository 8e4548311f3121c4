/*
 * Click handler that disposes the camera activity's filter bar view if there is one and then nulls
 * the reference, so a second click does nothing.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

class ClearOverlayClickListener implements View.OnClickListener {
    final TemplateCameraActivity activity;

    ClearOverlayClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.filterBarView != null) {
            this.activity.filterBarView.dispose();
        }
        this.activity.filterBarView = null;
    }
}
