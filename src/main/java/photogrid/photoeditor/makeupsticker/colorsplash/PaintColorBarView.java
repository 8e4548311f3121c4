/*
 * A bar that holds a ColorGalleryView, a more-colors button and an OK button, inflated from a
 * layout. init sets gallery items to 36 by 60 dp with 6 dp spacing and the pointer at the bottom.
 * It also wires the three controls to helper listeners that receive this view. Callers register a
 * PaintColorListener and can move the gallery selection either by color or by palette index.
 */
package photogrid.photoeditor.makeupsticker.colorsplash;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import org.syneno.libcolorphoto.R;

import photogrid.photoeditor.makeupsticker.colorgallery.ColorGalleryPalette;
import photogrid.photoeditor.makeupsticker.colorgallery.ColorGalleryView;

public class PaintColorBarView extends RelativeLayout{
	/**
	 * Set to true at the end of init, only after all child views are wired.
	 */
	boolean initialized = false;
	
	private Context context;
	PaintColorListener colorChangeListener;
	private ColorGalleryView colorGalleryView;
	/**
	 * setLocalColor copies values into this array, so later changes to the caller's array do not
	 * reach here.
	 */
	private int[] localColor = {-1, -1, -1};
	
	public PaintColorBarView(Context context) {
		super(context);
		this.context = context;
		init(context);
	}

	private void init(Context context) {
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.cp_lib_view_color_splash_paint_color, this, true);
		
		findViewById(R.id.btn_more_color_container).setOnClickListener(new PaintColorBarResetListener(this));
		
		colorGalleryView = (ColorGalleryView) findViewById(R.id.color_gallery_view);
		colorGalleryView.setFocusable(true);
		colorGalleryView.setGalleryItemSize( 36, 60, 6, true);
		colorGalleryView.setListener(new PaintColorBarGalleryListener(this));

		findViewById(R.id.color_splash_paint_color_ok_container).setOnClickListener(new PaintColorBarApplyListener(this));

		initialized = true;
	}

	public void refreshColors(){
		if (colorGalleryView != null) {
			colorGalleryView.refreshColors();
		}
	}
	
	/**
	 * Copies the first three entries; an array with fewer than three entries throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setLocalColor(int[] localColor) {
		this.localColor[0] = localColor[0];
		this.localColor[1] = localColor[1];
		this.localColor[2] = localColor[2];
	}

	public void setOnPaintColorChangListener(PaintColorListener state) {
		colorChangeListener = state;
	}

	/**
	 * A color that is not in the palette gets index -1 and leaves the selection unchanged.
	 */
	public void setPointTo(int color){
		if (colorGalleryView != null){
			int index = ColorGalleryPalette.indexOfColor(color);
			if (index != -1){
				colorGalleryView.setPointTo(index);
			}
		}
	}
	
	public void setPointToIndex(int index){
		if (colorGalleryView != null && index != -1){
			colorGalleryView.setPointTo(index);
		}
	}

	public interface PaintColorListener {
		void onColorPicked(int color);

		void onOkClick();

		void onMoreColorClick();
	}
}
