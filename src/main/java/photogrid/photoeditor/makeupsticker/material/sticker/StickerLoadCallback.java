/*
 * Receives the result of loading the picker's stickers. On success it sorts the list by recent use
 * and hands it to the picker adapter; on an empty result or an error it shows the empty
 * placeholder. emptyView is the container searched for the placeholder, not the placeholder
 * itself.
 */
package photogrid.photoeditor.makeupsticker.material.sticker;

import android.view.View;

import java.util.List;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.material.data.repo.RecentStickerStore;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerEntry;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager;

class StickerLoadCallback implements StickerManager.LoadListener {
    final StickerPickerFragment owner;
    final View emptyView;
    final StickerPickerFragment.StickerAdapter adapter;

    StickerLoadCallback(StickerPickerFragment owner, View emptyView, StickerPickerFragment.StickerAdapter adapter) {
        this.owner = owner;
        this.emptyView = emptyView;
        this.adapter = adapter;
    }

    @Override
    public void onLoaded(List<StickerEntry> stickers) {
        // A null list and an empty list are treated the same as an error: the placeholder is shown
        // and nothing is added.
        if (stickers == null || stickers.size() == 0) {
            emptyView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        } else {
            // The list is sorted in place by RecentStickerStore before it is added, so the adapter
            // receives it in recent-first order.
            RecentStickerStore.getInstance().sortByRecent(owner.getContext(), stickers);
            adapter.addItems(stickers);
        }
    }

    @Override
    public void error() {
        emptyView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
    }
}
