/*
 * Does for small items what ItemClickListener does for large ones: on a tap it reads the holder's
 * current adapter position and, if that lies inside the adapter's item list and a listener is set,
 * reports the position and item.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import android.view.View;


class SecondaryItemClickListener implements View.OnClickListener {
    final HomeMaterialA.HomeMaterialAdapter.SmallViewHolder viewHolder;
    final HomeMaterialA.HomeMaterialAdapter adapter;

    SecondaryItemClickListener(HomeMaterialA.HomeMaterialAdapter.SmallViewHolder smallViewHolder, HomeMaterialA.HomeMaterialAdapter homeMaterialAdapter) {
        viewHolder = smallViewHolder;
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
