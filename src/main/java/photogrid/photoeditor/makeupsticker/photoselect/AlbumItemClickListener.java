/*
 * Shows the photos of a tapped album in a grid fragment above the album list. The fragment is
 * created, wired and added on the first tap and reused afterwards. The title then shows the
 * album's name and the list is hidden.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import org.galmerix.lib.service.BMImageMediaItem;
import org.syneno.libadphotoselect.R;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoSelectActivity owner;

    AlbumItemClickListener(PhotoSelectActivity o) {
        owner = o;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The album adapter's item at this position is the album's whole photo list, hence the
        // unchecked cast.
        List<BMImageMediaItem> photoList = (List<BMImageMediaItem>) owner.photoAdapter.getItem(pos);
        FragmentTransaction ft;
        // First tap: the fragment gets the activity's column count, ad type, spacing, banner ad
        // and listener before it is added to the container.
        if (owner.photoFragment == null) {
            owner.photoFragment = PhotoGridFragment.newInstance(owner.columnCount, owner.adType, owner.spacing);
            owner.photoFragment.setFixedGrid(false);
            owner.photoFragment.setContext(owner);
            owner.photoFragment.setChooseListener(owner);
            owner.photoFragment.setAdView(owner.bannerAd);
            owner.photoFragment.setPhotos(photoList, false);
            ft = owner.getSupportFragmentManager().beginTransaction();
            ft.add(R.id.container, owner.photoFragment);
        } else {
            // Later taps reuse the hidden fragment: its old adapter is released before the new
            // album's photos go in, and the transaction only shows it again.
            owner.photoFragment.releaseAdapter();
            owner.photoFragment.setContext(owner);
            owner.photoFragment.setPhotos(photoList, true);
            ft = owner.getSupportFragmentManager().beginTransaction();
            ft.show(owner.photoFragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity saved its
        // state, at the cost of losing it if that state is restored.
        ft.commitAllowingStateLoss();
        String albumName = owner.photoAdapter.getAlbumName(pos);
        owner.titleText.setText(albumName);
        // INVISIBLE rather than GONE keeps the list's place in the layout while the fragment
        // covers it.
        owner.photoListView.setVisibility(View.INVISIBLE);
    }
}
