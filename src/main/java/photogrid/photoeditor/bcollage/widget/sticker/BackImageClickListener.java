/*
 * Like BackClickListener: each click calls onBack on the sticker bar's listener, but only while
 * that listener is non-null.
 */
package photogrid.photoeditor.bcollage.widget.sticker;

import android.view.View;

/**
 * The back arrow closes the sticker bar.
 */
class BackImageClickListener implements View.OnClickListener {
	final ViewStickerBar bar;

	BackImageClickListener(ViewStickerBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		if (bar.listener != null) {
			bar.listener.onBack();
		}
	}
}
