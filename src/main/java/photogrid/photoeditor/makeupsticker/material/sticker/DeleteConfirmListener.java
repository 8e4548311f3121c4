/*
 * Handles the delete button in the sticker "more" dialog. It removes the tapped entry from the
 * picker adapter's list, tells the RecyclerView, saves the new order, passes the removed sticker's
 * name to the fragment loader's setFilter, shows the empty placeholder when nothing is left, and
 * closes the dialog.
 */
package photogrid.photoeditor.makeupsticker.material.sticker;

import android.app.AlertDialog;
import android.view.View;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerEntry;

class DeleteConfirmListener implements View.OnClickListener {
    final MoreClickListener owner;
    final AlertDialog dialog;

    DeleteConfirmListener(MoreClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // The entry is taken from the adapter's list at the holder's current adapter position, and
        // the removed StickerEntry is kept for the filter call below.
        StickerEntry item = owner.adapter.items.remove(owner.holder.getAdapterPosition());
        owner.adapter.notifyItemRemoved(owner.holder.getAdapterPosition());
        owner.adapter.notifyItemRangeChanged(0, owner.adapter.items.size() - 2);
        // The order is saved after the removal so the stored order no longer contains the deleted
        // sticker.
        owner.adapter.saveOrder();
        owner.adapter.getFragment().loader.setFilter(item.getName());

        // Once the list is empty, the empty placeholder in the fragment's root view is shown.
        if(owner.adapter.items.size() == 0) {
            owner.adapter.getFragment().rootView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        }
        dialog.dismiss();
    }
}
