package photogrid.photoeditor.makeupsticker.activity;

/**
 * Keeps the square editor's back-in interstitial once it has loaded.
 */
class BackInAdlistener extends SquareBackInAdListener {
	BackInAdlistener(SquareActivity activity) {
		super(activity);
	}
}
