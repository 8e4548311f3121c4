/*
 * Turns the gallery adapter's ad-click and item-select events into onPhotoChosen calls on the
 * fragment's chooseListener, doing nothing while that listener is null.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.view.View;

import org.galmerix.lib.service.BMImageMediaItem;

import photogrid.photoeditor.makeupsticker.view.PhotoItemView2;

class GridItemEventListener implements PhotoGalleryAdapter.AdActionListener {
    final PhotoGridFragment fragment;
    GridItemEventListener(PhotoGridFragment gridFragment){
        fragment=gridFragment;
    }
    @Override
    public void onAdClick(View adView) {
        if (fragment.chooseListener != null) {
            // The view must be a PhotoItemView2 or the cast throws; it gets the fragment's
            // RecyclerView before its item is passed on.
            PhotoItemView2 piv = (PhotoItemView2) adView;
            piv.setGridView(fragment.recyclerView);
            BMImageMediaItem dataItem = piv.getDataItem();
            fragment.chooseListener.onPhotoChosen(dataItem, piv);
        }
    }

    @Override
    public void onItemSelected(BMImageMediaItem selectedItem) {
        if(selectedItem!=null){
            if(fragment.chooseListener!=null) {
                // Plain selections pass no item view, so receivers must accept null.
                fragment.chooseListener.onPhotoChosen(selectedItem, null);
            }
        }
    }
}
