/*
 * Panel that shows background choices in a horizontal list. Each constructor inflates the layout
 * into this frame, sends item clicks to BgItemClickAdapterListener and builds a mode-2 adapter, so
 * the list shows gradients. A chosen item reaches the registered NewBgItemClickListener. release
 * detaches and frees the adapter, and rebuildAdapter recycles the old adapter and installs a new
 * one.
 */
package photogrid.photoeditor.bcollage.widget.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.syneno.bcollage.R;

import photogrid.photoeditor.bcollage.widget.collage.CollageKeyHandler;

public class CollageBackgroundView extends FrameLayout 
		implements CollageKeyHandler {
	
	
	public interface NewBgItemClickListener {
		void onBgItemSelected(BMWBRes item, int pos);
	}

	/**
	 * This is kept because rebuildAdapter creates each new adapter with it.
	 */
	private Context context;
	private BMWBHorizontalListView listView;
	/**
	 * These are package-visible so the click listener can read the adapter and the registered
	 * callback.
	 */
	BackgroundAdapter adapter;
	NewBgItemClickListener newBgItemClickListener;
	
	public CollageBackgroundView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}
	
	public CollageBackgroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	public CollageBackgroundView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(context);
	}
	
	private void initView(Context context) {
		
		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mInflater.inflate(R.layout.c_view_image_bg_view,
				this, true);

		listView = (BMWBHorizontalListView) findViewById(R.id.horizontalListView1);
		listView.setOnItemClickListener(new BgItemClickAdapterListener(this));

		rebuildAdapter();
	}


	/**
	 * After release, clicks find no adapter and do nothing until rebuildAdapter runs again.
	 */
	public void release() {
		if (adapter != null) {
			listView.setAdapter(null);
			adapter.recycleHolders();
		}
		adapter = null;
	}

	@Override
	public boolean handleKey(int keyCode, KeyEvent event) {
		// No keys are consumed.
		return false;
	}
	
	public void rebuildAdapter() {
		if(adapter != null) {
			adapter.recycleHolders();
		} 
		adapter = new BackgroundAdapter(context, 2);
		// With a width of 48 and spacing of 8, each container is 56 dp wide and the swatch has a 4
		// dp margin on each side.
		adapter.setItemSizes(60, 48, 8); //dp
		listView.setAdapter(adapter);
	}
	
	public void setOnNewBgItemClickListener(
			NewBgItemClickListener l) {
		newBgItemClickListener = l;
	}
	
	

}
