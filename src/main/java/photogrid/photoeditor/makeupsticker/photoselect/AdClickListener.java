/*
 * Forwards each click on the view it is attached to into the held ad's openMarket call.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.view.View;

class AdClickListener implements View.OnClickListener {
	final ViewAdPhotoAd ad;

	AdClickListener(ViewAdPhotoAd ad) {
		this.ad = ad;
	}

	@Override
	public void onClick(View view) {
		ad.openMarket();
	}
}
