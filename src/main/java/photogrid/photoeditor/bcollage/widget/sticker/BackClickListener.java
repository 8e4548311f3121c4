/*
 * Sends a click to onBack on the sticker bar's listener, checking the listener each time; with no
 * listener, nothing happens.
 */
package photogrid.photoeditor.bcollage.widget.sticker;

import android.view.View;

/**
 * Back closes the sticker bar.
 */
class BackClickListener implements View.OnClickListener {
	final ViewStickerBar bar;

	BackClickListener(ViewStickerBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		if (bar.listener != null) {
			bar.listener.onBack();
		}
	}
}
