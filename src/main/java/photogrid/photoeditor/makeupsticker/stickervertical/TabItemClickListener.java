/*
 * A tap on a group tab marks that tab selected in the tab adapter and asks the panel to switch to
 * it, passing true to selectTab.
 */
package photogrid.photoeditor.makeupsticker.stickervertical;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped group tab shows the group's first page.
 */
class TabItemClickListener implements AdapterView.OnItemClickListener {
	final VerStickerView stickerView;

	TabItemClickListener(VerStickerView stickerView) {
		this.stickerView = stickerView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		stickerView.tabAdapter.setSelectedIndex(position);
		stickerView.selectTab(position, true);
	}
}
