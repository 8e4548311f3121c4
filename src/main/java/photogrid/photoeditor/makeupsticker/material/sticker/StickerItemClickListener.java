/*
 * Opens the sticker detail screen for a tapped grid cell in the sticker list. It turns the cell's
 * adapter position into a section and an index within that section, using the same offset scheme
 * as the list adapter. It then starts the detail screen, either normally or for a result.
 */
package photogrid.photoeditor.makeupsticker.material.sticker;

import android.content.Intent;
import android.view.View;

import java.util.List;

import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.ui.MaterialLibraryActivity;
import photogrid.photoeditor.makeupsticker.material.ui.StickerMaterialDetail;

class StickerItemClickListener implements View.OnClickListener {
    final StickerListFragment.StickerListAdapter.StickerItemViewHolder holder;
    final StickerListFragment.StickerListAdapter adapter;

    StickerItemClickListener(StickerListFragment.StickerListAdapter.StickerItemViewHolder holder, StickerListFragment.StickerListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // This becomes -1 (NO_POSITION) if the holder is no longer bound, and findSectionIndex
        // then returns -1 as well.
        int position = holder.getAdapterPosition();
        int sectionIndex = adapter.findSectionIndex(position);
        // Banner and title rows, and any position before the first section, map to -1, so clicks
        // on them do nothing.
        if (sectionIndex == -1) {
            return;
        }
        // The title row takes the section's first slot, which is why 1 is subtracted. With
        // sectionOffsets {1, 5, 8}, position 6 gives section 1 and entryIndex 6 − 5 − 1 = 0.
        int entryIndex = position - adapter.getFragment().sectionOffsets[sectionIndex] - 1;
        // sectionTitles maps a title row's position to its StickerVersion, and that version is the
        // key into groupedStickers.
        List<StickerGroup> groups = adapter.getFragment().groupedStickers.get(adapter.getFragment().sectionTitles.get(adapter.getFragment().sectionOffsets[sectionIndex]));

        Intent intent = new Intent(adapter.getFragment().getActivity(), StickerMaterialDetail.class);

        // This guards against a position beyond the section's list, such as when the counts
        // changed after layout.
        if (entryIndex < 0 || entryIndex >= groups.size()) {
            return;
        }
        intent.putExtra("sticker", groups.get(entryIndex));
        intent.putExtra("from", "sticker");
        // This uses the same result request code as the banner click path, so both reach the
        // fragment's onActivityResult in the same way.
        if (adapter.getFragment().fromLibrary) {
            intent.putExtra(MaterialLibraryActivity.FOR_RESULT_KEY, true);
            adapter.getFragment().startActivityForResult(intent, 1639);
        } else {
            adapter.getFragment().startActivity(intent);
        }
    }
}
