package photogrid.photoeditor.makeupsticker.free;

/**
 * The free collage's view refresh runnable; see ViewRefreshRunnable.
 */
class LayoutRefreshRunnable extends ViewRefreshRunnable {
	LayoutRefreshRunnable(TemplateFreeCollageActivityNew activity) {
		super(activity);
	}
}
