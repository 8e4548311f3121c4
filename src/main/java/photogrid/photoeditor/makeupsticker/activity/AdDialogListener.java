package photogrid.photoeditor.makeupsticker.activity;

/**
 * Native ad dialog of the square editor: primary saves and exits, secondary leaves without saving.
 */
class AdDialogListener extends SquareExitCallback {
	AdDialogListener(SquareActivity activity) {
		super(activity);
	}
}
