/*
 * Hosts the photo picker grid and wires it to a PhotoGridAdapter. Thumbnail width and list mode
 * come from fragment arguments; onCreateView inflates the grid, creates an adapter unless setItems
 * already did, and sizes cells, while setItems replaces the adapter after releasing the old cell
 * bitmaps. Grid taps reach the outside listener through GridItemClickListener, and cell removals
 * through ForwardingSelectListener.
 */
package photogrid.photoeditor.makeupsticker.mag.photoselect;

import photogrid.photoeditor.makeupsticker.R;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.List;

import org.galmerix.lib.service.BMImageMediaItem;
import org.galmerix.lib.util.DisplayUtil;

public class PhotoSelectFragment extends Fragment implements AdapterView.OnItemClickListener{

	/**
	 * Never changed here, so the non-fixed layout and thumbnail-width sizing are used.
	 */
	private boolean useFixedSize = false;
	private int thumbPicWidth = 0;
	private Context context;
	private GridView gridView;
	PhotoGridAdapter adapter;
	private List<BMImageMediaItem> items;
	OnPhotoSelectedListener listener;
	
	// list mode 1 creates adapters on which selections cannot be removed
	private int listMode = 0;
	
	public interface OnPhotoSelectedListener{
		public void onItemSelected(BMImageMediaItem item, View view);
		public void onItemSelected(BMImageMediaItem item, PhotoItemGradView view);
	}
	
	public static PhotoSelectFragment newInstance(int thumbPicWidth){
		PhotoSelectFragment selectFragment = new PhotoSelectFragment();
        Bundle args = new Bundle();
        args.putInt("thumbPicWidth", thumbPicWidth);
        selectFragment.setArguments(args);
        // listMode is per instance, so this sets it for this fragment only.
        selectFragment.listMode = 0;
        return selectFragment;
	}
	
	/**
	 * Stores listMode 1 both in the arguments, so onCreate restores it after recreation, and in
	 * the field for use before onCreate.
	 */
	public static PhotoSelectFragment newInstanceMode(int thumbPicWidth, boolean mode){
		PhotoSelectFragment selectFragment = new PhotoSelectFragment();
        Bundle args = new Bundle();
        args.putInt("thumbPicWidth", thumbPicWidth);
        args.putInt("listMode", 1);
        selectFragment.setArguments(args);
        selectFragment.listMode = 1;
        return selectFragment;
	}
	
	private void addPath(String path){
		adapter.addSelectedPath(path);
	}
	
	public void setContext(Context _context){
		this.context = _context;
	}
	
	public void removePath(String path){
		adapter.deselectPath(path);
	}
	
	public void setSelectedPaths(List<String> paths){
		adapter.setSelectedPaths(paths);
	}
	
	/**
	 * Needs context set, through setContext or onCreateView, before it runs, since the new adapter
	 * inflates from it. The grid is sized only if the view already exists; otherwise onCreateView
	 * keeps this adapter and sizes it.
	 */
	public void setItems(List<BMImageMediaItem> items, boolean isPhotoGrid){
		 releaseAdapterViews();
		 this.items = items;
		 adapter =listMode ==1? new PhotoGridAdapter(context,false) : new PhotoGridAdapter(context);
		 adapter.setGridView(gridView);
		 adapter.registerDataSetObserver(new AdapterDataObserver());
		 adapter.setItems(items);
		 if (gridView != null){				 
			 gridView.setAdapter(adapter);
			 int pSize = 30;
			 int cellSize = 0;
			int rowSize = 0;
			int totalCount = 0;
			
			// Example: a 1080 by 1920 screen gives cells of (1080 - 30) / 3 = 350, 1920 / 350 = 5
			// rows and (5 + 2) * 3 + 3 = 24 as the count.
			if (useFixedSize){
				cellSize = (DisplayUtil.getScreenWidth(context) - pSize) / 3;
				rowSize = DisplayUtil.getScreenHeight(context) / cellSize;
				totalCount = (rowSize + 2) * 3 + 3; 
			}
			else{
				// Otherwise the cell is the thumbnail width, at least 90; the same screen gives
				// (13 + 1) * (24 + 1) = 350 as the count.
				cellSize = thumbPicWidth;
				if (cellSize < 90){
					cellSize = 90;
				}
				totalCount = ((DisplayUtil.getScreenWidth(context) / 80) + 1) * ((DisplayUtil.getScreenHeight(context) / 80 ) + 1);
			}
			// The count goes in as the item height, which the adapter passes to the loader as the
			// requested height.
			adapter.setItemSize(cellSize, totalCount);
		 }
		 adapter.setSelectListener(new ForwardingSelectListener());
	}
	
	/**
	 * Records one more pick of the path and raises that cell's badge; view must be a
	 * PhotoItemGradView or the cast fails.
	 */
	public void onItemSelected(BMImageMediaItem item, View view){
		addPath(item.getPath());
		((PhotoItemGradView)(view)).setSelectPic();
	}
	
	public void setOnPhotoSelectListener(OnPhotoSelectedListener listener){
		this.listener = listener;
	}
	
	public void releaseAdapterViews(){
		if (adapter != null){
			adapter.releaseAllViews();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
		try {
			Bundle args = getArguments();

			thumbPicWidth = args.getInt("thumbPicWidth");
			listMode = args.getInt("listMode", listMode);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// A context given through setContext wins; otherwise the hosting activity is used.
		if (context == null)
		{
			context = getActivity();
		}
		
		View rootview = inflater.inflate(useFixedSize ? R.layout.fragment_photoselect_gridview : R.layout.fragment_photoselect, container, false);
		gridView = (GridView)rootview.findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		
		// An adapter built by an earlier setItems call is kept so its items survive view creation.
		if (adapter == null)
		{
			adapter = listMode==1?new PhotoGridAdapter(getActivity(),false):new PhotoGridAdapter(getActivity());
			adapter.registerDataSetObserver(new AdapterDataObserver());
		}
		
		adapter.setGridView(gridView);
		int pSize = 30;
		int cellSize = 0;
		int rowSize = 0;
		int totalCount = 0;
		
		if (useFixedSize){
			cellSize = (DisplayUtil.getScreenWidth(context) - pSize) / 3;
			rowSize = DisplayUtil.getScreenHeight(context) / cellSize;
			totalCount = (rowSize + 2) * 3 + 3; 
		}
		else{
			cellSize = thumbPicWidth;
			if (cellSize < 90){
				cellSize = 90;
			}
			totalCount = ((DisplayUtil.getScreenWidth(context) / 80) + 1) * ((DisplayUtil.getScreenHeight(context) / 80 ) + 1);
		}
			
		adapter.setItemSize(cellSize, totalCount);
		adapter.setSelectListener(new ForwardingSelectListener());
		gridView.setAdapter(adapter);
		
		return rootview;
	}
	
	@Override
	public void onDestroy() {
		// Recycles cell bitmaps and releases the shared loader before the fragment goes away.
		releaseAdapterViews();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
	
	class ForwardingSelectListener implements PhotoGridAdapter.PhotoSelectListener {
        @Override
        public void onPhotoSelected(BMImageMediaItem item,PhotoItemGradView itemView) {
            if (listener != null) {
                listener.onItemSelected(item,itemView);
            }
        }
    }
	
	class AdapterDataObserver extends DataSetObserver{

		@Override
		public void onChanged() {
			super.onChanged();
		}

		@Override
		public void onInvalidated() {
			super.onInvalidated();
		}
		
	}
	
}
