/*
 * Closes the settings screen: any click on the attached view finishes MainSettingActivity.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final MainSettingActivity owner;

    FinishClickListener(MainSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
