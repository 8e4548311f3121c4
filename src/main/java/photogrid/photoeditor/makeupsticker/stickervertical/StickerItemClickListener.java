/*
 * Forwards a tap in a sticker grid to the panel. The tapped position is looked up in the grid's
 * adapter, and the item found is passed to dispatchSticker.
 */
package photogrid.photoeditor.makeupsticker.stickervertical;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped sticker goes to the panel's listener.
 */
class StickerItemClickListener implements AdapterView.OnItemClickListener {
	final VerStickerView stickerView;
	final StickerGridAdapter adapter;

	StickerItemClickListener(VerStickerView stickerView, StickerGridAdapter adapter) {
		this.stickerView = stickerView;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		StickerItem item = adapter.getItem(position);
		// A position with no item is ignored, so nothing is dispatched.
		if (item != null) {
			stickerView.dispatchSticker(item);
		}
	}
}
