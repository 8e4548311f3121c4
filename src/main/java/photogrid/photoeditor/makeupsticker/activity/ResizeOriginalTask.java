package photogrid.photoeditor.makeupsticker.activity;

/**
 * Scales the image back to its own size after a relayout.
 */
class ResizeOriginalTask extends ScaleToFitRunnable {
	ResizeOriginalTask(SquareActivity activity) {
		super(activity);
	}
}
