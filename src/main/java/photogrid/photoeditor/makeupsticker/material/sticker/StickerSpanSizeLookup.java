/*
 * Makes the banner and each section title span both columns of the sticker grid, while group cells
 * take one column each.
 */
package photogrid.photoeditor.makeupsticker.material.sticker;

import android.support.v7.widget.GridLayoutManager;

class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final StickerListFragment owner;

    StickerSpanSizeLookup(StickerListFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        // Position 0 is always the banner. Title positions are found by matching sectionOffsets,
        // the same test the adapter uses for view types.
        if (position == 0) {
            return 2;
        }

        for (int i = 0; i < owner.sectionOffsets.length; i++) {
            if (position == owner.sectionOffsets[i]) {
                return 2;
            }
        }

        return 1;
    }
}
