/*
 * Makes the camera activity's camera_adjust_img_ly view visible again when a popup window is
 * dismissed, bringing back the adjust icons that the popup was covering.
 */
package meltavik.best.libcamera.activity;

import android.view.View;
import android.widget.PopupWindow;

import meltavik.best.libcamera.R;

class AdjustPopupDismissListener implements PopupWindow.OnDismissListener {
    final TemplateCameraActivity activity;

    AdjustPopupDismissListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onDismiss() {
		this.activity.findViewById(R.id.camera_adjust_img_ly).setVisibility(View.VISIBLE);
	}
}
