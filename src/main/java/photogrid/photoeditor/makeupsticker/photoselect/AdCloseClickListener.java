/*
 * Handles a click the same way as the banner listener, calling openMarket on the adapter's adView,
 * which must be non-null.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.view.View;

class AdCloseClickListener implements View.OnClickListener {
    final PhotoGalleryAdapter adapter;
    AdCloseClickListener(PhotoGalleryAdapter galleryAdapter){
        adapter=galleryAdapter;
    }
    @Override
    public void onClick(View v) {
        adapter.adView.openMarket();
    }
}
