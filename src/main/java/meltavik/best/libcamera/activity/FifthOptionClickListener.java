/*
 * On a tap, applies its fixed option string to the activity's current optionTarget, then marks the
 * activity's fifth option item as selected, in that order.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

class FifthOptionClickListener implements View.OnClickListener {

    final TemplateCameraActivity activity;
    final String option;

    FifthOptionClickListener(TemplateCameraActivity activity, String option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        activity.applyOption(activity.optionTarget, option);
        activity.selectOptionItem(activity.fifthOptionItem);
    }
}
