/*
 * Handles a tap on a group cell by highlighting it and moving the pager to the page with the same
 * index, so the group order must match the page order.
 */
package photogrid.photoeditor.libsticker.sticker2;

import android.view.View;
import android.widget.AdapterView;

class StickerGroupItemClickListener implements AdapterView.OnItemClickListener {
    final LibStickerBarView barView;

    StickerGroupItemClickListener(LibStickerBarView piLibStickerBarView) {
        this.barView = piLibStickerBarView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        barView.stickerGroupAdapter.setSelectedPosition(position);
        barView.viewPager.setCurrentItem(position);
    }

}
