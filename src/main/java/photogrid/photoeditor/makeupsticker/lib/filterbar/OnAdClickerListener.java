package photogrid.photoeditor.makeupsticker.lib.filterbar;

/**
 * Native ad events of the filter bar's ad slot; see FilterAdListener.
 */
class OnAdClickerListener extends FilterAdListener {
	OnAdClickerListener(SquareUIFilterView view) {
		super(view);
	}
}
