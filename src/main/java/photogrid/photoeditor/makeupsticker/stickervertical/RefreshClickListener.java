/*
 * Forwards a tap to the sticker panel's listener as onRefresh, and does nothing while no listener
 * is set.
 */
package photogrid.photoeditor.makeupsticker.stickervertical;

import android.view.View;

/**
 * Opens the material library to get more stickers.
 */
class RefreshClickListener implements View.OnClickListener {
	final VerStickerView stickerView;

	RefreshClickListener(VerStickerView stickerView) {
		this.stickerView = stickerView;
	}

	@Override
	public void onClick(View v) {
		if (stickerView.stickerListener != null) {
			stickerView.stickerListener.onRefresh();
		}
	}
}
