/*
 * Handles a tap on a material grid cell by resolving the holder's current adapter position and
 * passing that index and item to the adapter's item listener, if one is set.
 */
package photogrid.photoeditor.makeupsticker.home;

import android.view.View;

class ItemClickListener implements View.OnClickListener{

    final HomeMaterial.MaterialAdapter.ItemViewHolder holder;
    final HomeMaterial.MaterialAdapter adapter;

    ItemClickListener(final HomeMaterial.MaterialAdapter.ItemViewHolder holder, HomeMaterial.MaterialAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The position can be −1 while the adapter is changing. In that case, or when it falls
        // outside the list, the tap is dropped.
        int index = holder.getAdapterPosition();
        if(index < 0 || index >= this.adapter.items.size()) return;
        if(this.adapter.itemClickListener != null){
            this.adapter.itemClickListener.onItemClick(index,this.adapter.items.get(index));
        }
    }
}
