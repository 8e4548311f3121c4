/*
 * Forwards a tap on a banner to the owning adapter's listener, passing the banner item this
 * listener was created for.
 */
package photogrid.photoeditor.makeupsticker.home;

import android.view.View;

class GroupClickListener implements View.OnClickListener {
    final HomeBannerAdapter owner;
    final HomeBannerAdapter.BannerItem item;

    GroupClickListener(HomeBannerAdapter owner, HomeBannerAdapter.BannerItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so a listener set on the adapter later still receives
        // taps.
        if (owner.listener != null) {
            owner.listener.onItemClicked(item);
        }
    }
}
