package photogrid.photoeditor.makeupsticker.activity;

/**
 * Centres the image and scales it to cover the canvas (FULL state).
 */
class FullCenterTask extends SquareCenterAndFitRunnable {
	FullCenterTask(SquareActivity activity) {
		super(activity);
	}
}
