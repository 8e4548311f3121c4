/*
 * Reports a tap on a large item to the adapter's item listener with the item's current adapter
 * position and item. The position is read at tap time and the tap is ignored when the position is
 * negative, lies past the item list, or no listener is set.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import android.view.View;


class ItemClickListener implements View.OnClickListener {
    final HomeMaterialA.HomeMaterialAdapter.LargeViewHolder viewHolder;
    final HomeMaterialA.HomeMaterialAdapter adapter;

    ItemClickListener(HomeMaterialA.HomeMaterialAdapter.LargeViewHolder largeViewHolder, HomeMaterialA.HomeMaterialAdapter homeMaterialAdapter) {
        viewHolder = largeViewHolder;
        adapter = homeMaterialAdapter;
    }

    @Override
    public void onClick(View view) {
        int adapterPosition = viewHolder.getAdapterPosition();
        if (adapterPosition >= 0 && adapterPosition < adapter.items.size() && adapter.listener != null) {
            adapter.listener.onItemClick(adapterPosition, adapter.items.get(adapterPosition));
        }
    }
}
