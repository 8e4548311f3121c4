package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;

import photogrid.photoeditor.makeupsticker.R;

class SettingClickListener implements View.OnClickListener {
    final MainSettingActivity owner;

    SettingClickListener(MainSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A tap on the policy row opens the policy page; any other row calls shareApp.
        if (v.getId() == R.id.setting_policy) {
            owner.openPolicy();
        } else {
            owner.shareApp();
        }
    }
}
