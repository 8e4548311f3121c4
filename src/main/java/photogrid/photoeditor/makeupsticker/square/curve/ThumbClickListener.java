/*
 * On a thumbnail click, reads the holder's current adapter position. It ignores positions outside
 * the item list, such as -1 for a removed item. Otherwise it tells the select listener if one is
 * set, stores the position as selected and redraws every row.
 */
package photogrid.photoeditor.makeupsticker.square.curve;

import android.view.View;

import org.galmerix.lib.resource.BMWBRes;

class ThumbClickListener implements View.OnClickListener {
    final ThumbAdapter.ThumbViewHolder holder;
    final ThumbAdapter adapter;

    ThumbClickListener(ThumbAdapter.ThumbViewHolder holder, ThumbAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        if ((position >= 0) && (position < holder.adapter.items.size())) {
            if (holder.adapter.selectListener != null) {
                holder.adapter.selectListener.onResourceSelected(position, (BMWBRes) holder.adapter.items.get(position));
            }
            holder.adapter.selectedPosition = position;
            holder.adapter.notifyDataSetChanged();
        }
    }
}
