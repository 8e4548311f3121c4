/*
 * Acts as the back/toggle control of the photo picker. While the album list is visible it closes
 * the activity; while the photo grid is showing it hides the grid and shows the album list again.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import org.syneno.libadphotoselect.R;

class AlbumToggleListener implements View.OnClickListener {
    final PhotoSelectActivity owner;

    AlbumToggleListener(PhotoSelectActivity o) {
        owner = o;
    }

    @Override
    public void onClick(View v) {
        if (owner.photoListView.getVisibility() == View.VISIBLE) {
            owner.closeActivity();
        } else if (!owner.photoFragment.isHidden()) {
            owner.titleText.setText(owner.getResources().getString(R.string.lib_album));
            FragmentTransaction ft = owner.getSupportFragmentManager().beginTransaction();
            // The adapter is released before hiding, so the hidden grid keeps no cells of the old
            // album.
            owner.photoFragment.releaseAdapter();
            owner.photoFragment.setContext(owner);
            ft.hide(owner.photoFragment);
            ft.commitAllowingStateLoss();
            owner.photoListView.setVisibility(View.VISIBLE);
        }
    }
}
