package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;

class SettingClickListener implements View.OnClickListener {
    final MainSettingActivity owner;

    SettingClickListener(MainSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A tap calls shareApp on the owning screen.
        owner.shareApp();
    }
}
