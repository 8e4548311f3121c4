/*
 * Forwards a click to onMore on the sticker bar's listener, read at click time; a null listener
 * drops the click.
 */
package photogrid.photoeditor.bcollage.widget.sticker;

import android.view.View;

/**
 * More opens the sticker store.
 */
class MoreClickListener implements View.OnClickListener {
	final ViewStickerBar bar;

	MoreClickListener(ViewStickerBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		if (bar.listener != null) {
			bar.listener.onMore();
		}
	}
}
