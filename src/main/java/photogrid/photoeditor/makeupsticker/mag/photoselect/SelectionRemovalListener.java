/*
 * Links a cell's remove tap back to the adapter: it drops one occurrence of the item's path from
 * the selection, then reports the item and cell to the adapter's select listener if one is set.
 */
package photogrid.photoeditor.makeupsticker.mag.photoselect;

import org.galmerix.lib.service.BMImageMediaItem;

class SelectionRemovalListener implements PhotoItemGradView.PhotoGradviewItemListener{
	final PhotoItemGradView view;
	final BMImageMediaItem item;
	final PhotoGridAdapter adapter;
	
	SelectionRemovalListener(PhotoGridAdapter adapter, BMImageMediaItem item, PhotoItemGradView view)
	{
		this.adapter = adapter;
		this.item = item;
		this.view = view;
	}
	@Override
	public void onSelectionChanged() {
		adapter.removeSelectedPath(item.getPath());
		if(adapter.selectListener != null)
			adapter.selectListener.onPhotoSelected(item,view);
		
	}

}
