package photogrid.photoeditor.makeupsticker.activity;

/**
 * Scales the image back to its own size (ORIGINAL state).
 */
class OriginalZoomTask extends SquareScaleRunnable {
	OriginalZoomTask(SquareActivity activity) {
		super(activity);
	}
}
