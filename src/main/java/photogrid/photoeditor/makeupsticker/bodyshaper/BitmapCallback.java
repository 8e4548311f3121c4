/*
 * Receives the filtered bitmap and passes it to the owning bar's listener through onBitmapReady.
 * Both callback interfaces lead to the same forwarding.
 */
package photogrid.photoeditor.makeupsticker.bodyshaper;

import android.graphics.Bitmap;

import org.galmerix.lib.async.listener.OnFilterFinishedListener;
import org.galmerix.lib.bitmap.callback.OnBitmapCompleteListener;

class BitmapCallback implements OnBitmapCompleteListener, OnFilterFinishedListener {

	final ApplyClickListener owner;

	BitmapCallback(final ApplyClickListener l) {
		this.owner = l;
	}

	@Override
	public void onBitmapComplete(Bitmap bitmap) {
		this.owner.shaperBar.barControlListener.onBitmapReady(bitmap);
	}

	@Override
	public void onFilterFinished(Bitmap bitmap) {
		// The filter-finished path reuses onBitmapComplete, so both routes deliver the bitmap
		// identically.
		onBitmapComplete(bitmap);
	}

}
