/*
 * Opens the rate dialog when the attached view is clicked. Any exception thrown while building or
 * showing the dialog is printed and swallowed, so the settings screen is left as it was.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;

import photogrid.photoeditor.makeupsticker.rate.RateDialog;

class RateClickListener implements View.OnClickListener {
    final MainSettingActivity owner;

    RateClickListener(MainSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
             new RateDialog(owner).show();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }
}
