package photogrid.photoeditor.makeupsticker.activity;

/**
 * Snaps the image to the right or bottom edge (RIGHT state).
 */
class RightAlignTask extends AlignRightBottomRunnable {
	RightAlignTask(SquareActivity activity) {
		super(activity);
	}
}
