package photogrid.photoeditor.makeupsticker.stickervertical;

/**
 * Once the groups are loaded the tabs are redrawn and the pages built.
 */
class TabsLoadedListener implements StickerManager.OnStickersLoadedListener {
	final VerStickerView stickerView;

	TabsLoadedListener(VerStickerView stickerView) {
		this.stickerView = stickerView;
	}

	@Override
	public void onLoaded() {
		stickerView.tabAdapter.notifyDataSetChanged();
		stickerView.initPages();
	}
}
