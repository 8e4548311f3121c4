/*
 * Forwards a grid tap to the fragment's listener with the adapter's media item at the tapped
 * position and the tapped cell view; taps do nothing while no listener is set.
 */
package photogrid.photoeditor.makeupsticker.mag.photoselect;

import android.view.View;
import android.widget.AdapterView;

import org.galmerix.lib.service.BMImageMediaItem;

class GridItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	
	final PhotoSelectFragment fragment;
	
	GridItemClickListener(PhotoSelectFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (fragment.listener != null){
			BMImageMediaItem item = (BMImageMediaItem)fragment.adapter.getItem(position);
			fragment.listener.onItemSelected(item, view);
		}
	}

}
