/*
 * Click handler that highlights the cloudy white-balance view and sets the camera activity's white
 * balance to "cloudy-daylight".
 */
package meltavik.best.libcamera.activity;

import android.view.View;

class CloudyWbClickListener implements View.OnClickListener {
    final TemplateCameraActivity activity;

    CloudyWbClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
        this.activity.selectWhiteBalanceView(this.activity.wbCloudyView);
        this.activity.setWhiteBalance("cloudy-daylight");
	}
}
