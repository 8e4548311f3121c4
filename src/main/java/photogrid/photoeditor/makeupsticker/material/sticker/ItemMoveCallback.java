/*
 * Connects ItemTouchHelper to the picker adapter so rows can be reordered by dragging vertically.
 * Swipe gestures are switched off.
 */
package photogrid.photoeditor.makeupsticker.material.sticker;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

class ItemMoveCallback extends ItemTouchHelper.Callback {
    final StickerPickerFragment owner;

    ItemMoveCallback(StickerPickerFragment owner, StickerPickerFragment.StickerAdapter mover) {
        this.owner = owner;
        this.mover = mover;
    }

    final StickerPickerFragment.StickerAdapter mover;

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from,RecyclerView.ViewHolder to) {
        // Both positions are read before move() runs, so the animation and the data change use the
        // same pair of indices.
        mover.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
        mover.move(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,RecyclerView.ViewHolder viewHolder) {
        // Only up and down drag directions are allowed. The swipe flags are 0, so onSwiped is
        // never triggered.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }
}
