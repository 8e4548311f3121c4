/*
 * Supplies background swatches to a horizontal list. The constructor and loadItems fill items from
 * a BackgroundResourceList for the given mode, after recycleHolders has emptied the old items and
 * freed the bitmaps of every row created so far. getView inflates or reuses a row with a
 * ViewHolder, sizes it from itemWidth, itemHeight and itemSpacing, which setItemSizes sets in
 * pixels from dp, and then draws the item by its type. A BackgroundResource shows its icon bitmap,
 * a ColorBgRes shows a solid color, and a BackgroundRes shows a gradient or the none icon. Each
 * holder created is kept so that its bitmaps can be freed later.
 */
package photogrid.photoeditor.bcollage.widget.background;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.ColorBgRes;
import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.view.image.BMBorderImageView;
import org.syneno.bcollage.R;

import photogrid.photoeditor.bcollage.resource.background.BackgroundRes;
import photogrid.photoeditor.bcollage.resource.background.BackgroundResource;

public class BackgroundAdapter extends BaseAdapter {

	private List<BMWBRes> items = new ArrayList<BMWBRes>();
	/**
	 * Every holder ever created is listed here, so recycleHolders can reach rows the list no
	 * longer shows.
	 */
	private List<ViewHolder> holders = new ArrayList<ViewHolder>();
	private Context context;

	/**
	 * These are pixel sizes. itemWidth and itemSpacing stay 0 until setItemSizes is called.
	 */
	int itemWidth;
	int itemHeight;
	int itemSpacing;

	public BackgroundAdapter(Context context, int mode) {

		super();
		this.context = context;
		// This is only the default height, and setItemSizes replaces it.
		itemHeight = DisplayUtil.dip2px(this.context,
				50);

		loadItems(mode);
	}


	/**
	 * Per-row view references, stored as the row's tag. bitmap is the icon that this row owns and
	 * recycles when the row is reused.
	 */
	public final class ViewHolder {
		public BMBorderImageView image;
		public ImageView noneIcon;
		public TextView textView;
		public View container;
		public Bitmap bitmap;
	}

	/**
	 * Empties items and frees each created row's bitmaps: the bitmap behind the image drawable and
	 * the held bitmap, each recycled only if it is not already.
	 */
	public void recycleHolders() {
		if (items != null) {
			items.clear();
		}
		for (int i = 0; i < holders.size(); i++) {
			ViewHolder holder = holders.get(i);

			// The cast needs the image to show a BitmapDrawable or nothing, because any other
			// drawable type makes it throw ClassCastException.
			BitmapDrawable d = (BitmapDrawable) holder.image
					.getDrawable();

			if (d != null) {
				holder.image.setBackgroundResource(0);
				d.setCallback(null);
				Bitmap bitmap = d.getBitmap();
				if (bitmap != null) {
					if (!bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
			holder.image.setImageBitmap(null);
			// The isRecycled check stops a second recycle when this is the same bitmap the
			// drawable held.
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}
			holder.bitmap = null;
		}
		holders.clear();
	}

	public void loadItems(int mode) {
		// Existing holders are recycled first, so bitmaps still shown by current rows become
		// unusable.
		recycleHolders();

		BackgroundResourceList resources = new BackgroundResourceList(context, mode, null);
		int len = resources.getCount();
		for (int i = 0; i < len; i++) {
			items.add(resources.getItem(i));
		}
	}

	/**
	 * The arguments are in dp, in the order height, width, spacing, and are stored as pixels.
	 */
	public void setItemSizes(int hd, int wd, int space) {
		itemHeight = DisplayUtil.dip2px(this.context, hd);
		itemWidth = DisplayUtil.dip2px(this.context, wd);
		itemSpacing = DisplayUtil.dip2px(this.context, space);
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// A position outside items throws IndexOutOfBoundsException.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids describe slots rather than particular resources.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {

			// Inflating with the parent and attachToRoot false gives the root layout params, which
			// the sizing below depends on.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.c_view_image_bg_icon_item, parent, false);

			ViewGroup.LayoutParams lp = convertView.getLayoutParams();
			lp.height = itemHeight;
			lp.width = itemWidth;
			holder = new ViewHolder();

			holder.image = (BMBorderImageView) convertView
					.findViewById(R.id.img_icon);
			holder.noneIcon = (ImageView) convertView.findViewById(R.id.none_icon);
			holder.container = convertView.findViewById(R.id.FrameLayout1);
			holder.textView = (TextView) convertView
					.findViewById(R.id.img_text);
			convertView.setTag(holder);
			// The holder is registered only on inflation, so each row appears once in holders.
			holders.add(holder);
		} else {
			// A reused row frees the bitmap of its previous item before drawing the new one.
			holder = (ViewHolder) convertView.getTag();
			holder.image.setImageBitmap(null);
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}
			holder.bitmap = null;
		}
		
		// The none icon is hidden on every bind because only the white BackgroundRes case shows it
		// again.
		holder.noneIcon.setVisibility(View.GONE);
		BMWBRes item = items.get(position);

		if (item.getIsShowText()) {
			holder.textView.setVisibility(View.VISIBLE);
			holder.textView.setText(item.getShowText());
			holder.textView.setTextColor(item.getTextColor());
			// The text strip is widened to itemWidth only when the item defines a text background
			// color.
			if (item.isSetTextBgColor()) {

				convertView.findViewById(R.id.img_text_container)
						.getLayoutParams().width = itemWidth;
				convertView.findViewById(R.id.img_text_container)
						.setBackgroundColor(
								item.getTextBgColor());
			}
		} else {
			holder.textView.setVisibility(View.GONE);
		}
		if (item instanceof BackgroundResource) {
			BackgroundResource bg = (BackgroundResource) item;

			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}

			holder.container.getLayoutParams().height = itemHeight;
			// The container is itemSpacing wider than the image, and the image takes half the
			// spacing as a margin on each side, e.g. width 96 with spacing 16 gives a 112-pixel
			// container with 8 on each side.
			holder.container.getLayoutParams().width = itemWidth + itemSpacing;

			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.image
					.getLayoutParams();
			if (lp == null) {
				lp = new FrameLayout.LayoutParams(itemWidth, itemHeight);
			} else {
				lp.width = itemWidth;
				lp.height = itemHeight;
			}
			lp.leftMargin = itemSpacing / 2;
			lp.rightMargin = itemSpacing / 2;
			holder.image.setLayoutParams(lp);
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

			holder.bitmap = null;
			// From here the row owns the icon bitmap and recycles it on reuse or in
			// recycleHolders.
			holder.bitmap = bg.getIconBitmap();

			holder.image.setImageBitmap(holder.bitmap);
		} else if (item instanceof ColorBgRes) {
			ColorBgRes colorbg = (ColorBgRes) item;

			holder.image.setImageBitmap(null);

			holder.container.getLayoutParams().height = itemHeight;
			holder.container.getLayoutParams().width = itemWidth + itemSpacing;

			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.image
					.getLayoutParams();
			if (lp == null) {
				lp = new FrameLayout.LayoutParams(itemWidth, itemHeight);
			} else {
				lp.width = itemWidth;
				lp.height = itemHeight;
			}
			lp.leftMargin = itemSpacing / 2;
			lp.rightMargin = itemSpacing / 2;
			holder.image.setLayoutParams(lp);
			holder.image.setImageBitmap(null);
			// The colors are compared as ARGB ints, so only an exact match with the white resource
			// color gets the border.
			int white = context.getResources()
					.getColor(R.color.white);
			
			// a white swatch gets a black border so it stays visible
			if (white == colorbg.getColor()) {
				holder.image.setShowBorder(true);
				holder.image
						.setBorderColor(context.getResources().getColor(
								R.color.black));
				holder.image
						.setBorderWidth(DisplayUtil
								.dip2px(
										context,
										1));
				
			}
			
			ColorDrawable cd = new ColorDrawable(colorbg.getColor());
			// The bounds come from the current view size, which can be 0 before the first layout,
			// and the view sizes its background to itself when drawing.
			cd.setBounds(0, 0, holder.image.getWidth(),
					holder.image.getHeight());

			// setBackground needs API 16, and older releases fall back to setBackgroundDrawable.
			if (Build.VERSION.SDK_INT > 16)
				holder.image.setBackground(cd);
			else
				holder.image.setBackgroundDrawable(cd);
			holder.image.invalidate();

			// A color swatch owns no bitmap, so any bitmap held from before is freed and the field
			// is cleared.
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}

			holder.bitmap = null;
		}
		
		else if(item instanceof BackgroundRes) {
			BackgroundRes bg = (BackgroundRes) item;
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}

			holder.container.getLayoutParams().height = itemHeight;
			holder.container.getLayoutParams().width = itemWidth + itemSpacing;

			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.image
					.getLayoutParams();
			if (lp == null) {
				lp = new FrameLayout.LayoutParams(itemWidth, itemHeight);
			} else {
				lp.width = itemWidth;
				lp.height = itemHeight;
			}
			lp.leftMargin = itemSpacing / 2;
			lp.rightMargin = itemSpacing / 2;
			holder.image.setLayoutParams(lp);
			// This clears any color or gradient left from the row's previous item.
			holder.image.setBackground(null);
			// An item named "white" shows the none icon over an empty background instead of a
			// gradient.
			if("white".equals(item.getName())){
				holder.noneIcon.setVisibility(View.VISIBLE);
			}else{
				GradientDrawable gd = bg.getGradientDrawable();
				gd.setBounds(0, 0, holder.image.getWidth(),
						holder.image.getHeight());
				// The row gets its own drawable built from the constant state rather than the
				// resource's instance, so the resource's drawable is never attached to this view.
				GradientDrawable newgd = (GradientDrawable) gd.getConstantState().newDrawable();
				if (Build.VERSION.SDK_INT > 16)
					holder.image.setBackground(newgd);
				else
					holder.image.setBackgroundDrawable(newgd);
			}
		}
		holder.image.invalidate();
		return convertView;
	}

}
