/*
 * Click listener tied to one media item that passes it to the adapter listener's onItemSelected;
 * the listener is read at click time, and a click with none set is ignored.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.view.View;

import org.galmerix.lib.service.BMImageMediaItem;

class PhotoItemClickListener implements View.OnClickListener {
    final BMImageMediaItem item;
    final PhotoGalleryAdapter adapter;
    PhotoItemClickListener(PhotoGalleryAdapter photoGalleryAdapter, BMImageMediaItem mediaItem){
        adapter=photoGalleryAdapter;
        item=mediaItem;
    }
    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(item);
        }
    }
}
