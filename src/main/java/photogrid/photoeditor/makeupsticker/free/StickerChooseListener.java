package photogrid.photoeditor.makeupsticker.free;

/**
 * The free collage's sticker panel listener; see StickerPanelListener.
 */
class StickerChooseListener extends StickerPanelListener {
	StickerChooseListener(TemplateFreeCollageActivityNew activity) {
		super(activity);
	}
}
