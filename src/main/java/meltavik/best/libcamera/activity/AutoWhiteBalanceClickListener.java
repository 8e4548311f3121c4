/*
 * Click handler that highlights the auto white-balance view in the camera activity and sets the
 * white balance to the camera mode string "auto".
 */
package meltavik.best.libcamera.activity;

import android.view.View;

class AutoWhiteBalanceClickListener implements View.OnClickListener {
    final TemplateCameraActivity activity;

    AutoWhiteBalanceClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
        this.activity.selectWhiteBalanceView(this.activity.wbAutoView);
        this.activity.setWhiteBalance("auto");
	}
}
