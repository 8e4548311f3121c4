package photogrid.photoeditor.makeupsticker.activity;

/**
 * The makeup editor's save listener; see MakeUpSaveCallback.
 */
class SaveImageListener extends MakeUpSaveCallback {
	SaveImageListener(MakeUpActivity activity, boolean exitAfterSave) {
		super(activity, exitAfterSave);
	}
}
