/*
 * Click handler for the photo selector's back control; it finishes the selector activity.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

class SelectorBackClickListener implements View.OnClickListener {
    final TemplateCameraPhotoSelectorActivity activity;

    SelectorBackClickListener(TemplateCameraPhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
