package photogrid.photoeditor.makeupsticker.activity;

/**
 * Opens the panel of the function named by the launch intent (the sticker panel).
 */
class PendingFunctionRunnable extends StickerRunnable {
	PendingFunctionRunnable(SquareActivity activity) {
		super(activity);
	}
}
