/*
 * Click handler that highlights the incandescent white-balance view and sets the camera activity's
 * white balance to "incandescent".
 */
package meltavik.best.libcamera.activity;

import android.view.View;

class IncandescentWbClickListener implements View.OnClickListener {
    final TemplateCameraActivity activity;

    IncandescentWbClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
        this.activity.selectWhiteBalanceView(this.activity.wbIncandescentView);
        this.activity.setWhiteBalance("incandescent");
	}
}
