package photogrid.photoeditor.makeupsticker.square.sticker;

import org.galmerix.lib.resource.BMWBRes;

/**
 * One page of a sticker group of the square sticker bar: the same grid as the collage's sticker
 * page, filled from this bar's groups; a tap hands the sticker to the listener.
 */
public class BgFragment extends photogrid.photoeditor.bcollage.widget.sticker.BgFragment {

	public interface BgItemClickListener {
		void onResourceSelected(BMWBRes res, int position);
	}

	private BgItemClickListener listener;

	public void setPage(int page, int group) {
		setPageInfo(page, group);
	}

	public void setOnItemClickListener(BgItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected BMWBRes[] loadPage(int page, int group) {
		return new BgPageSource(getContext(), group).getPage(page);
	}

	@Override
	protected void onPicked(BMWBRes res, int page, int index) {
		if (listener != null) {
			listener.onResourceSelected(res, page * BgPageSource.PAGE_SIZE + index);
		}
	}
}
