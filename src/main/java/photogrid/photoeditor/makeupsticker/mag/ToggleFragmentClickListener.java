/*
 * Toggles the photo selection fragment: hiding it shows the list view, showing it hides the list,
 * and the background view switches resource to match. Nothing is committed while selectFragment is
 * null.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

class ToggleFragmentClickListener implements View.OnClickListener {
    final ThemePhotoSelectView view;

    ToggleFragmentClickListener(ThemePhotoSelectView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction transaction = view.fragmentActivity.getSupportFragmentManager().beginTransaction();
        if (view.selectFragment != null) {
            if (!view.selectFragment.isHidden()) {
                transaction.hide(view.selectFragment);
                // commitAllowingStateLoss avoids an IllegalStateException on a click after the
                // activity saved its state, but the change can then be lost on restore.
                transaction.commitAllowingStateLoss();
                view.listView.setVisibility(View.VISIBLE);
                view.backgroundView.setBackgroundResource(2131231474);
            } else {
                transaction.show(view.selectFragment);
                transaction.commitAllowingStateLoss();
                view.listView.setVisibility(View.GONE);
                view.backgroundView.setBackgroundResource(2131231406);
            }
        }
    }
}
