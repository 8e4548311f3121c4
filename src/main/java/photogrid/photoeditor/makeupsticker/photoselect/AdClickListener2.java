/*
 * Opens the banner ad's store page and logs an "ad_clicked" event through the owning activity.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.view.View;

class AdClickListener2 implements View.OnClickListener {
    final PhotoSelectActivity owner;

    AdClickListener2(PhotoSelectActivity o) {
        owner = o;
    }

    @Override
    public void onClick(View v) {
        owner.bannerAd.openMarket();
        owner.logAdEvent("ad_clicked");
    }
}
