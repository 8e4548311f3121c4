package photogrid.photoeditor.makeupsticker.activity;

/**
 * Snaps the image to the left or top edge (LEFT state).
 */
class LeftAlignTask extends AlignLeftTopRunnable {
	LeftAlignTask(SquareActivity activity) {
		super(activity);
	}
}
