/*
 * Like MoreClickListener: each click calls onMore on the sticker bar's current listener, and does
 * nothing when it is null.
 */
package photogrid.photoeditor.bcollage.widget.sticker;

import android.view.View;

/**
 * The more icon opens the sticker store.
 */
class MoreImageClickListener implements View.OnClickListener {
	final ViewStickerBar bar;

	MoreImageClickListener(ViewStickerBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		if (bar.listener != null) {
			bar.listener.onMore();
		}
	}
}
