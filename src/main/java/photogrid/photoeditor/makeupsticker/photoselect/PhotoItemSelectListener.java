/*
 * Holds one media item and, when its view is clicked, forwards it to onItemSelected on the
 * adapter's listener, skipping the call while that listener is null.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.view.View;

import org.galmerix.lib.service.BMImageMediaItem;

class PhotoItemSelectListener implements View.OnClickListener {
    final BMImageMediaItem item;
    final PhotoGalleryAdapter adapter;
    PhotoItemSelectListener(PhotoGalleryAdapter photoGalleryAdapter, BMImageMediaItem mediaItem){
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
