/*
 * On click, reports its stored media item through onItemSelected on the adapter's current
 * listener, if one is set; the item is fixed when the listener is built.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.view.View;

import org.galmerix.lib.service.BMImageMediaItem;

class PhotoItemPickListener implements View.OnClickListener {
    final BMImageMediaItem item;
    final PhotoGalleryAdapter adapter;
    PhotoItemPickListener(PhotoGalleryAdapter galleryAdapter,BMImageMediaItem mediaItem){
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
