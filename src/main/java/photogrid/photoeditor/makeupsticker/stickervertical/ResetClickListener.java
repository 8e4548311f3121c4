/*
 * Forwards a tap to the sticker panel's listener as onReset, and does nothing while no listener is
 * set.
 */
package photogrid.photoeditor.makeupsticker.stickervertical;

import android.view.View;

/**
 * Closes the sticker panel, back to the editor.
 */
class ResetClickListener implements View.OnClickListener {
	final VerStickerView stickerView;

	ResetClickListener(VerStickerView stickerView) {
		this.stickerView = stickerView;
	}

	@Override
	public void onClick(View v) {
		if (stickerView.stickerListener != null) {
			stickerView.stickerListener.onReset();
		}
	}
}
