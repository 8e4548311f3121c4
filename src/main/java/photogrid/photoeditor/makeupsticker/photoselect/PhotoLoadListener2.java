package photogrid.photoeditor.makeupsticker.photoselect;

/**
 * Shows the photos found by the older media loader; see PhotoLoadListener.
 */
class PhotoLoadListener2 extends PhotoLoadListener {
	PhotoLoadListener2(PhotoSelectActivity owner) {
		super(owner);
	}
}
