/*
 * Supplies the views for a Gallery of palette colors. The item count comes from
 * ColorGalleryPalette.colorCount, and each item is a BMBorderImageView whose background is the
 * palette color at its position. setItemSize must run before views are created, because new views
 * take their layout size from the stored pixel values.
 */
package photogrid.photoeditor.makeupsticker.colorgallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.view.image.BMBorderImageView;

public class ColorGalleryAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * Both sizes stay 0 until setItemSize is called, so views built before then get zero-size
	 * layout params.
	 */
	private int itemWidth = 0;
	private int itemHeight = 0;

	public ColorGalleryAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Takes width and height in dp and stores them converted to pixels for use in getView.
	 */
	public void setItemSize(int width, int height) {
		this.itemWidth = DisplayUtil.dip2px(context, width);
		this.itemHeight = DisplayUtil.dip2px(context, height);
	}

	public int getCount() {
		return ColorGalleryPalette.colorCount;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		BMBorderImageView imageView;
		
		// Only new views receive the current item size; recycled views keep the layout params they
		// were created with.
		if (convertView == null){
			imageView = new BMBorderImageView(context);
			imageView.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));
		}
		else{
			imageView = (BMBorderImageView) convertView;
		}

		// The color is set on every bind because a recycled view still shows the color of its
		// previous position.
		imageView.setBackgroundColor(ColorGalleryPalette.getColor(position));
		return imageView;
	}
}
