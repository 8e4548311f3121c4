package photogrid.photoeditor.makeupsticker.square.sticker;

import android.view.View;

/**
 * The toggle button folds the sticker pages away and opens them again; folding clears the
 * selection.
 */
class StickerBarClickListener implements View.OnClickListener {
	final ViewStickerBar bar;

	StickerBarClickListener(ViewStickerBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		boolean open = bar.viewPager.getVisibility() == View.VISIBLE;
		bar.viewPager.setVisibility(open ? View.GONE : View.VISIBLE);
		v.setSelected(!open);
		if (open && bar.listener != null) {
			bar.listener.onSelectionCleared();
		}
	}
}
