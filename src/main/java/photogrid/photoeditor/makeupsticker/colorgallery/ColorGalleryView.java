/*
 * Wraps a Gallery of palette colors and a GalleryPointerView, both inflated from a layout, and
 * reports selections to optional listeners. The constructor inflates the layout and then wires the
 * adapter and the selection listener. setGalleryItemSize must be called afterwards to give items,
 * spacing and the pointer a size. Selections travel from the Gallery through
 * ColorGallerySelectionListener, which reads the package-private listener fields directly.
 */
package photogrid.photoeditor.makeupsticker.colorgallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;

import org.galmerix.lib.util.DisplayUtil;
import org.syneno.libcolorphoto.R;

public class ColorGalleryView extends FrameLayout
{		
	// listeners
	OnIndexSelectedListener indexListener;
	OnColorSelectedListener colorListener;
	
	// components
	private Gallery gallery;
	private ColorGalleryAdapter adapter;
	private GalleryPointerView pointerView;
	private Context context;
	
	public ColorGalleryView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		this.context = context;
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this FrameLayout puts the gallery and pointer in place before initViews
		// looks them up by id.
		inflater.inflate(R.layout.cp_lib_view_colorgallery_local, this, true);
		
		initViews();
	}
	
	private void initViews() {
		// create an adapter
		adapter = new ColorGalleryAdapter(context);
		
		gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(adapter);

		// A value above 1 means unselected items are not drawn faded.
		gallery.setUnselectedAlpha(1.1f);
		// The first color is selected before the selection listener is attached.
		gallery.setSelection(0);
		
		gallery.setOnItemSelectedListener(new ColorGallerySelectionListener(this));
		
		// initialize a pointer view for pointing selected item
		pointerView = (GalleryPointerView) findViewById(R.id.pointer);
	}
	
	public void refreshColors() {
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Width, height and spacing are in dp. The gallery is as tall as one item and is pinned to the
	 * bottom or top of the frame.
	 */
	public void setGalleryItemSize(int width, int height, int spacing, boolean pointToBottom) {
		if(pointToBottom) {
			gallery.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					DisplayUtil.dip2px(context, height), Gravity.BOTTOM));
		} else {
			gallery.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					DisplayUtil.dip2px(context, height), Gravity.TOP));
		}
	
		gallery.setSpacing(DisplayUtil.dip2px(context, spacing));
		adapter.setItemSize(width, height);
		pointerView.setPointerItemSize(width, height);
		// The pointer is only told its direction when it points up; passing true leaves the
		// pointer's current direction unchanged.
		if(!pointToBottom) {
			pointerView.setPointToBottom(false);
		}
	}
	
	/**
	 * The two overloads fill separate fields, so an index listener and a color listener can both
	 * be active at once.
	 */
	public void setListener(OnIndexSelectedListener indexListener) {
		this.indexListener = indexListener;
	}

	public void setListener(OnColorSelectedListener colorListener) {
		this.colorListener = colorListener;
	}
	
	/**
	 * Moves the Gallery selection to a palette index; the change is reported through the selection
	 * listener.
	 */
	public void setPointTo(int index) {
		gallery.setSelection(index);
	}
	
	public interface OnIndexSelectedListener
	{	
		void onIndexSelected(int index);
	}
	
	public interface OnColorSelectedListener{
		void onColorSelected(int color, View selection);
	}

	
}
