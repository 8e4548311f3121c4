/*
 * Click handler that highlights the fluorescent white-balance view in the camera activity and sets
 * its white balance mode to "fluorescent".
 */
package meltavik.best.libcamera.activity;

import android.view.View;

class FluorescentWbClickListener implements View.OnClickListener {
    final TemplateCameraActivity activity;

    FluorescentWbClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.selectWhiteBalanceView(this.activity.wbFluorescentView);
        this.activity.setWhiteBalance("fluorescent");
    }
}
