/*
 * Feeds a grid of photo cells from media items and tracks the selected paths. getView reuses or
 * builds a cell, tags its image view with the path so loader callbacks can find it, starts the
 * thumbnail load and sets a count badge from how often the path is selected. Remove taps come back
 * through SelectionRemovalListener, which drops one occurrence of the path and notifies
 * selectListener.
 */
package photogrid.photoeditor.makeupsticker.mag.photoselect;

import photogrid.photoeditor.makeupsticker.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.galmerix.lib.service.BMImageMediaItem;

public class PhotoGridAdapter extends BaseAdapter {
	private final Context context;
	private LayoutInflater inflater;
	private AbsListView.LayoutParams layoutParams;
	List<BMImageMediaItem> items;
	private GridView gridView = null;
	private int itemWidth = 0;
	private int itemHeight = 0;
	/**
	 * Every cell view handed out, keyed by itself so each is stored once; releaseAllViews and
	 * deselectPath walk it.
	 */
	HashMap<PhotoItemGradView, PhotoItemGradView> itemViews  = new HashMap<PhotoItemGradView, PhotoItemGradView>();
	/**
	 * Paths may repeat; each repeat is one more pick of the same photo and raises its badge count.
	 */
	private List<String> selectedPaths = new ArrayList<String>();
	PhotoSelectListener selectListener;
	boolean canRemove = true;
	
	public interface PhotoSelectListener{
		void onPhotoSelected(BMImageMediaItem item, PhotoItemGradView itemView);
	}
	
	public PhotoGridAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 
				AbsListView.LayoutParams.MATCH_PARENT);
	}
	public PhotoGridAdapter(Context _context , boolean _canRemove) {
		this.context = _context;
		inflater = LayoutInflater.from(context);
		layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 
				AbsListView.LayoutParams.MATCH_PARENT);
		canRemove = _canRemove;
	}
	
	private void refreshViews(){
		Iterator<PhotoItemGradView> iterator = itemViews.keySet().iterator();
		if (selectedPaths.size() == 1){
			while(iterator.hasNext()){
				PhotoItemGradView itemView = iterator.next();

			}
		}
		else{
			while(iterator.hasNext()){
				PhotoItemGradView itemView = iterator.next();

			}
		}
	}
	
	/**
	 * Removes only the first matching entry, so a path picked twice keeps one pick and shows 1 on
	 * its next bind.
	 */
	final void removeSelectedPath(String path){
		for (int i = 0; i < selectedPaths.size(); i++){
			if (path.equals(selectedPaths.get(i))){
				selectedPaths.remove(i);
				break;
			}
		}
		refreshViews();
	}
	
	/**
	 * Recycles every cell's bitmap but calls releaseImages on just one view, since that releases
	 * the single shared ImageLoader instance.
	 */
	public void releaseAllViews(){
		boolean isFirst = false;
		for(PhotoItemGradView view : itemViews.keySet()){
			view.recycleBitmap();
			if (!isFirst){
				view.releaseImages();			
				isFirst = true;
			}
		}
	}
	
	/**
	 * Both values go to the loader as the requested size; the fragment passes its computed cell
	 * count as the height.
	 */
	public void setItemSize(int width, int height){
		itemWidth = width;
		itemHeight = height;
	}
	
	public void setGridView(GridView gridView){
		this.gridView = gridView;
	}
	
	public void addSelectedPath(String path){
		selectedPaths.add(path);
		refreshViews();
	}
	
	/**
	 * Copies the entries so later changes to the caller's list do not alter the selection; no
	 * cells are refreshed here.
	 */
	public void setSelectedPaths(List<String> paths){
		selectedPaths.clear();
		for(String path : paths){
			selectedPaths.add(path);
		}
	}
	
	public void setSelectListener(PhotoSelectListener listener){
		this.selectListener = listener;
	}
	
	/**
	 * Acts only when exactly one path is selected: it removes that path if it matches and clears
	 * the badge on every known cell.
	 */
	public void deselectPath(String path){
		if (selectedPaths.size() == 1){
			if (selectedPaths.indexOf(path) != -1){
				selectedPaths.remove(path);
			}
			for(PhotoItemGradView view2: itemViews.keySet()){
				view2.hideSelectBg();
			}
		}
	}
	
	public void setItems(List<BMImageMediaItem> items){
		this.items = items;
	}

	@Override
	public int getCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}
	
	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Example: with selectedPaths [a, b, a], the cell for a shows 2 and the cell for b shows 1; a
	 * single selected path makes its remove button clickable.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BMImageMediaItem item = items.get(position);
		View view = convertView;
		if (convertView == null){
			view = new PhotoItemGradView(context);
		}
		PhotoItemGradView itemView = (PhotoItemGradView)view;
		itemView.setOnPhotoGradviewItemListener(
				new SelectionRemovalListener(this, item, itemView));
		if (itemViews.get(itemView) == null){
			itemViews.put(itemView, itemView);
		}
		if (gridView != null){
			itemView.findViewById(R.id.itemimg).setTag("GridViewImageView" + item.getPath());
			itemView.setGridView(gridView);
		}
		
		itemView.setDataItem(item, itemWidth, itemHeight);
		
		if (selectedPaths.contains(item.getPath())) {
			itemView.setSelectBgVisible(Collections.frequency(selectedPaths, item.getPath()));
			if (selectedPaths.size() == 1){
				itemView.setIsCanRemover(true);
			}
		} else {
			itemView.setSelectBgVisible(0);
		}
		ImageView itemimgView = (ImageView)itemView.findViewById(R.id.itemimg);
		if(position==0 && itemimgView!=null)
		{
			if(item.isCameraItem())
				itemimgView.setImageResource(R.drawable.icon_camera);
		}
		// With canRemove false the remove button is made unclickable on every bind, overriding the
		// single-selection case above.
		if(!canRemove)
			itemView.setIsCanRemover(canRemove);
		return view;
	}

}
