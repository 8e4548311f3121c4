/*
 * Per-item click handler: each click sends the item captured at construction to the adapter's
 * listener through onItemSelected, or does nothing if no listener is set.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.view.View;

import org.galmerix.lib.service.BMImageMediaItem;

class PhotoItemTapListener implements View.OnClickListener {
    final BMImageMediaItem item;
    final PhotoGalleryAdapter adapter;
    PhotoItemTapListener(PhotoGalleryAdapter galleryAdapter,BMImageMediaItem mediaItem){
        adapter=galleryAdapter;
        item=mediaItem;

    }
    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(item);
        }
    }
}
