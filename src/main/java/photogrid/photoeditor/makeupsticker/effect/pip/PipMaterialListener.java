package photogrid.photoeditor.makeupsticker.effect.pip;

import java.util.List;

/**
 * Adds the stored and the downloaded PIP frames to the bar's list as they arrive.
 */
class PipMaterialListener implements PipMaterialManager.PipListener {
	final PIPOperationBar bar;

	PipMaterialListener(PIPOperationBar bar) {
		this.bar = bar;
	}

	@Override
	public void onPipsLoaded(List<PIPStickerInfo> pips) {
		bar.itemAdapter.addItems(pips);
	}

	@Override
	public void onPipsUpdated(List<PIPStickerInfo> pips) {
		bar.itemAdapter.addItems(pips);
	}
}
