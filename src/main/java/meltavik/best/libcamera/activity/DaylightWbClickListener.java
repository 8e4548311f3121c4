/*
 * Click handler that highlights the daylight white-balance view in the camera activity and sets
 * its white balance to "daylight".
 */
package meltavik.best.libcamera.activity;

import android.view.View;

class DaylightWbClickListener implements View.OnClickListener {
    final TemplateCameraActivity activity;

    DaylightWbClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
        this.activity.selectWhiteBalanceView(this.activity.wbDaylightView);
        this.activity.setWhiteBalance("daylight");
	}
}
