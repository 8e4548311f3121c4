/*
 * Shows a horizontal strip of gradient background swatches and reports the one the user taps. The
 * constructor inflates its layout, loads the gradient list from GradientResourceList and binds it
 * to the list through GradientIconAdapter, with this view as item click listener. A tap looks up
 * the BackgroundRes at that position and passes it to the registered OnGradientBgChangedListener.
 * clearAdapter releases the adapter's bitmaps and drops it, after which taps are ignored.
 */
package photogrid.photoeditor.bcollage.widget.gradient;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.syneno.bcollage.R;

import photogrid.photoeditor.bcollage.resource.background.BackgroundRes;

public class GradientBarView extends FrameLayout implements AdapterView.OnItemClickListener {

	private BMWBHorizontalListView listView;

	private GradientIconAdapter adapter;

	private GradientResourceList iconAdapterHelper;

	private Context context;

	/**
	 * Records the last tapped position, updated even when the item is null or no listener is set.
	 */
	private int selectedPosition = 0;

	/**
	 * Set only when a tap is actually delivered to a listener.
	 */
	private boolean itemSelected = false;

	private OnGradientBgChangedListener listener;

	public GradientBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
		// so findViewById below finds the list.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.c_view_selector_gradient,this, true);
		iconAdapterHelper = new GradientResourceList(this.getContext());

		this.listView = (BMWBHorizontalListView) findViewById(R.id.horizontalGradientListView);
		// The adapter holds the helper's gradient list directly, so clearing the adapter also
		// empties that list.
		this.adapter = new GradientIconAdapter(context, iconAdapterHelper.getGradients());
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(this);

	}
	/**
	 * Frees the adapter's items and bitmaps, then nulls the field; onItemClick relies on that null
	 * to stop handling taps.
	 */
	public void clearAdapter() {
		if (adapter != null) {
			adapter.clear();
		}
		adapter = null;
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 // Guard for taps arriving after clearAdapter has released the adapter.
		 if (this.adapter == null) {
	            return;
	        }
	        BMWBRes res = this.adapter.getItem(position);
	        this.selectedPosition = position;
	        if (res == null) {
	            return;
	        }
	        // Items from GradientResourceList must be BackgroundRes, otherwise this cast throws.
	        BackgroundRes backgroundRes = (BackgroundRes) res;
	        backgroundRes.setGradientState(backgroundRes.getGradientState());
	        // Without a listener the tap is recorded in selectedPosition but nothing is reported
	        // and itemSelected stays false.
	        if(listener != null){
	        	itemSelected = true;
	        	listener.onGradientBgChanged(res);
	        }
	}

	
	public void setOnGradientBgChangedListener(OnGradientBgChangedListener listener){
		this.listener = listener;
	}
	
	/**
	 * Receives the gradient resource picked in the bar; the argument is the list item itself, not
	 * a copy.
	 */
	public interface OnGradientBgChangedListener {
	    void onGradientBgChanged(BMWBRes res);
	}

}
