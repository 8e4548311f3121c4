/*
 * Turns a click on a list item into a background selection by looking up the clicked item in the
 * view's adapter and passing it, with its position, to the listener when both are set.
 */
package photogrid.photoeditor.bcollage.widget.background;

import android.view.View;
import android.widget.AdapterView;

import org.galmerix.lib.resource.BMWBRes;

class BgItemClickAdapterListener implements AdapterView.OnItemClickListener {
	final CollageBackgroundView view;

	BgItemClickAdapterListener(CollageBackgroundView view) {
		this.view  = view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int pos,
			long id) {
		if (view.newBgItemClickListener != null) {
			// The adapter is null after release, so clicks made then are ignored.
			if (view.adapter != null) {
				view.newBgItemClickListener.onBgItemSelected((BMWBRes)view.adapter.getItem(pos), pos);
			}
		}
	}
}
