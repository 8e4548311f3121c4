package photogrid.photoeditor.makeupsticker.activity;

/**
 * Exit dialog of the square editor: leaving shows the back-save ad when allowed.
 */
class ExitDialogCallback extends ExitConfirmListener {
	ExitDialogCallback(SquareActivity activity) {
		super(activity);
	}
}
