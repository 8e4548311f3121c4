/*
 * Forwards a click to openMarket on the owner's ad, then reports "ad_clicked" through the owner's
 * onAdEvent.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.view.View;

class AdClickListener3 implements View.OnClickListener {
    final SinglePhotoSelectorBase owner;
    AdClickListener3(SinglePhotoSelectorBase selectorBase){
        owner=selectorBase;
    }
    @Override
    public void onClick(View v) {
        owner.ad.openMarket();
        owner.onAdEvent("ad_clicked");
    }
}
