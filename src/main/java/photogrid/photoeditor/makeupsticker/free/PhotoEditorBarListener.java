package photogrid.photoeditor.makeupsticker.free;

/**
 * The free collage's free bar action listener; see FreeBarActionListener.
 */
class PhotoEditorBarListener extends FreeBarActionListener {
	PhotoEditorBarListener(TemplateFreeCollageActivityNew activity) {
		super(activity);
	}
}
