/*
 * Click handler that sends an empty message with what value 1 to the preview activity's handler,
 * leaving the work to that handler.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

class ResultMessageClickListener implements View.OnClickListener {
    final TemplatePreviewActivity activity;

    ResultMessageClickListener(TemplatePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handler.sendEmptyMessage(1);
    }
}
