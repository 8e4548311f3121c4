/*
 * Forwards a click to openMarket on the adapter's adView, which must be set before any click
 * arrives.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.view.View;

class AdBannerClickListener implements View.OnClickListener {
    final PhotoGalleryAdapter adapter;
    AdBannerClickListener(PhotoGalleryAdapter galleryAdapter){
        adapter=galleryAdapter;
    }
    @Override
    public void onClick(View v) {
        adapter.adView.openMarket();
    }
}
