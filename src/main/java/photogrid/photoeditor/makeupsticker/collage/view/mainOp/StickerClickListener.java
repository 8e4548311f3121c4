/*
 * Handles a tap on one sticker row. A header row expands or collapses its group. Any other row is
 * reported to the panel's callback and becomes the selection. A blur item also flips the
 * panel-wide expanded flag and copies it onto the item before reporting.
 */
package photogrid.photoeditor.makeupsticker.collage.view.mainOp;

import android.view.View;

import photogrid.photoeditor.makeupsticker.background.item.BackgroundItem;
import photogrid.photoeditor.makeupsticker.background.item.BlurItem;

class StickerClickListener implements View.OnClickListener {

    final StickerPanel.StickerAdapter adapter;
    final StickerPanel.StickerAdapter.StickerHolder holder;

    StickerClickListener(StickerPanel.StickerAdapter.StickerHolder holder, StickerPanel.StickerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The layout position can be -1 or out of range while the list changes, so it is checked
        // against the current items.
        int layoutPosition = holder.getLayoutPosition();
        if (layoutPosition >= 0 && layoutPosition < adapter.items.size()) {
            BackgroundItem item = adapter.items.get(layoutPosition);

            if (holder.toggleSubItems(item, layoutPosition)) {
                return;
            }
            if (adapter.panel.callback == null) {
                return;
            }
            if (item instanceof BlurItem) {
                adapter.panel.expanded = !adapter.panel.expanded;
                ((BlurItem) item).setExpanded(adapter.panel.expanded);
            }
            adapter.panel.callback.onStickerSelected(item);

            // Selection is stored by unique id, and the whole list is redrawn to move the check
            // mark.
            adapter.panel.selectedId = item.getUniqueId();
            adapter.notifyDataSetChanged();
        }
    }


}
