package photogrid.photoeditor.makeupsticker.activity;

/**
 * Square editor save result: share the saved image, or leave when saving on exit.
 */
class BitmapSaveCallback extends SaveCallback {
	BitmapSaveCallback(SquareActivity activity, boolean exitAfterSave) {
		super(activity, exitAfterSave);
	}
}
