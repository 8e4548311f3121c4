/*
 * Adapts an array of BMWBRes to cells built in code: each cell is a vertical LinearLayout with a
 * BMBorderImageView over a caption, reused through a Holder kept in the cell's tag. Each setter
 * stores a size, colour or selection and calls notifyDataSetChanged so attached lists redraw with
 * it. getView turns the dp settings into pixels and sets border and rounding, then bindIcon fills
 * the image from a ColorBgRes colour, from the per-position icon cache, or by decoding. The cache
 * keeps decoded bitmaps by position until release or dispose recycles them.
 */
package org.galmerix.lib.resource.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.ColorBgRes;
import org.galmerix.lib.resource.IconBitmapCallback;
import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.view.image.BMBorderImageView;

/**
 * Shows an array of resources as cells of a horizontal list: the icon (or the colour of a
 * ColorBgRes) with its caption below when the resource shows text. The selected cell gets a
 * border. Sizes are in dp unless a setter says pixels. The adapter keeps the icon of each position
 * it decoded and recycles them in release/dispose.
 */
public class BgGroupAdapter extends BaseAdapter {

	protected Context context;
	private BMWBRes[] resources;
	private int itemWidthDp = 60;
	private int itemHeightDp = 60;
	private int imageWidthDp = 50;
	private int imageHeightDp = 50;
	/**
	 * 0 means unset; a positive pixel width replaces itemWidthDp in getView.
	 */
	private int itemWidthPx = 0;
	private int itemMarginDp = 2;
	/**
	 * -1 marks no cell as selected.
	 */
	private int selectedPosition = -1;
	private boolean selectionEnabled = true;
	/**
	 * 0 means unselected cells have no border.
	 */
	private int borderColor = 0;
	private int selectedBorderColor = Color.rgb(246, 203, 76);
	private float selectedBorderWidthDp = 2f;
	private boolean imageRound = false;
	private float roundRadius = 0f;
	private int textColor = Color.WHITE;
	private int textSizeSp = 11;
	/**
	 * Decoded icons by adapter position; only release empties it.
	 */
	private final SparseArray<Bitmap> icons = new SparseArray<Bitmap>();

	public BgGroupAdapter(Context context, BMWBRes[] resources) {
		this.context = context;
		this.resources = resources;
	}

	@Override
	public int getCount() {
		// After dispose the adapter reports zero items.
		return resources == null ? 0 : resources.length;
	}

	@Override
	public BMWBRes getItem(int position) {
		return resources[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Cell height, cell width and image height in dp; the image is as wide as the cell.
	 */
	public void setItemSize(int heightDp, int widthDp, int imageHeightDp) {
		this.itemHeightDp = heightDp;
		this.itemWidthDp = widthDp;
		// The image width follows the cell width; getView still narrows it to fit inside the
		// margins.
		this.imageWidthDp = widthDp;
		this.imageHeightDp = imageHeightDp;
		notifyDataSetChanged();
	}

	public void setItemDimensions(int heightDp, int widthDp, int imageHeightDp) {
		setItemSize(heightDp, widthDp, imageHeightDp);
	}

	public void setItemLayout(int heightDp, int widthDp, int imageHeightDp) {
		setItemSize(heightDp, widthDp, imageHeightDp);
	}

	public void setSize(int heightDp, int widthDp, int imageHeightDp) {
		setItemSize(heightDp, widthDp, imageHeightDp);
	}

	/**
	 * Image width and height in dp; the cell keeps its margin around it.
	 */
	public void setImageSize(int widthDp, int heightDp) {
		this.imageWidthDp = widthDp;
		this.imageHeightDp = heightDp;
		// A 50 by 50 image with the default 2 dp margin gives a 54 by 54 cell.
		this.itemWidthDp = widthDp + 2 * itemMarginDp;
		this.itemHeightDp = heightDp + 2 * itemMarginDp;
		notifyDataSetChanged();
	}

	/**
	 * Cell width in pixels, used instead of the dp width.
	 */
	public void setItemWidth(int widthPx) {
		this.itemWidthPx = widthPx;
		notifyDataSetChanged();
	}

	public void setItemMargin(int marginDp) {
		this.itemMarginDp = marginDp;
		notifyDataSetChanged();
	}

	public void setSelectionEnabled(boolean enabled) {
		this.selectionEnabled = enabled;
		notifyDataSetChanged();
	}

	public void setBorderColor(int color) {
		this.borderColor = color;
		notifyDataSetChanged();
	}

	public void setSelectedBorderColor(int color) {
		this.selectedBorderColor = color;
		notifyDataSetChanged();
	}

	public void setSelectedBorderWidth(float widthDp) {
		this.selectedBorderWidthDp = widthDp;
		notifyDataSetChanged();
	}

	/**
	 * Rounds the image corners by radius dp; a radius of half the image or more gives a circle.
	 */
	public void setImageRound(boolean round, float radius) {
		this.imageRound = round;
		this.roundRadius = radius;
		notifyDataSetChanged();
	}

	public void setTextColor(int color) {
		this.textColor = color;
		notifyDataSetChanged();
	}

	public void setTextSize(int sizeSp) {
		this.textSizeSp = sizeSp;
		notifyDataSetChanged();
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	public void setSelectPosition(int position) {
		setSelectedPosition(position);
	}

	/**
	 * Lets subclasses decorate the selected cell.
	 */
	protected int getSelectedPosition() {
		return selectedPosition;
	}

	private static class Holder {
		BMBorderImageView image;
		TextView text;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		LinearLayout cell;
		// A convert view is reused only if it carries this adapter's Holder; any other view is
		// ignored and a new cell is built.
		if (convertView instanceof LinearLayout && convertView.getTag() instanceof Holder) {
			cell = (LinearLayout) convertView;
			holder = (Holder) convertView.getTag();
		} else {
			cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER);
			holder = new Holder();
			holder.image = new BMBorderImageView(context);
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.text = new TextView(context);
			holder.text.setGravity(Gravity.CENTER);
			holder.text.setSingleLine(true);
			cell.addView(holder.image);
			cell.addView(holder.text);
			cell.setTag(holder);
		}
		int width = itemWidthPx > 0 ? itemWidthPx : DisplayUtil.dip2px(context, itemWidthDp);
		// Params are set on every call because the sizes may have changed since the view was made.
		cell.setLayoutParams(new AbsListView.LayoutParams(width, DisplayUtil.dip2px(context, itemHeightDp)));

		int margin = DisplayUtil.dip2px(context, itemMarginDp);
		// A 60 dp cell with a 2 dp margin on a density-1 screen gives an image width of min(56,
		// 50) = 50 px; a narrower pixel width from setItemWidth shrinks the image to fit.
		int imageWidth = Math.min(width - 2 * margin, DisplayUtil.dip2px(context, imageWidthDp));
		int imageHeight = DisplayUtil.dip2px(context, imageHeightDp);
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
		imageParams.setMargins(margin, margin, margin, 0);
		holder.image.setLayoutParams(imageParams);

		boolean round = imageRound && roundRadius > 0;
		int radiusPx = DisplayUtil.dip2px(context, roundRadius);
		// A circle needs the radius to cover half the shorter side, so a 50 by 50 image needs at
		// least 25 px; smaller radii give rounded corners.
		holder.image.setCircleState(round && radiusPx * 2 >= Math.min(imageWidth, imageHeight));
		holder.image.setFilletState(round);
		holder.image.setRadius(radiusPx);
		boolean selected = selectionEnabled && position == selectedPosition;
		// A border shows on the selected cell, or on every cell when a plain border colour is set;
		// both use the selected border width.
		holder.image.setShowBorder(selected || borderColor != 0);
		holder.image.setBorderColor(selected ? selectedBorderColor : borderColor);
		holder.image.setBorderWidth(DisplayUtil.dip2px(context, selectedBorderWidthDp));

		final BMWBRes res = resources[position];
		// The context is handed over before decoding, because getIconBitmap gives null without
		// one.
		res.setContext(context);
		bindIcon(holder.image, position, res);

		if (res.getIsShowText()) {
			holder.text.setVisibility(View.VISIBLE);
			holder.text.setText(res.getShowText());
			// A resource text colour of 0 falls back to the adapter's text colour.
			holder.text.setTextColor(res.getTextColor() != 0 ? res.getTextColor() : textColor);
			holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
			holder.text.setBackgroundColor(res.isSetTextBgColor() ? res.getTextBgColor() : Color.TRANSPARENT);
		} else {
			holder.text.setVisibility(View.GONE);
		}
		return cell;
	}

	private void bindIcon(final ImageView image, final int position, BMWBRes res) {
		// Cleared first so a reused cell does not keep the previous position's icon while the new
		// one loads.
		image.setImageBitmap(null);
		if (res instanceof ColorBgRes) {
			// The tag is cleared so a pending load for an earlier resource of this view no longer
			// matches it.
			image.setTag(null);
			image.setBackgroundColor(((ColorBgRes) res).getColor());
			return;
		}
		image.setBackgroundColor(Color.TRANSPARENT);
		// The tag records which resource the view now shows; the callback compares against it.
		image.setTag(res);
		Bitmap cached = icons.get(position);
		if (cached != null && !cached.isRecycled()) {
			image.setImageBitmap(cached);
			return;
		}
		if (res.getAsyncIcon()) {
			final BMWBRes asked = res;
			res.getAsyncIconBitmap(new IconBitmapCallback() {
				@Override
				public void onBitmapReady(Bitmap bitmap) {
					if (bitmap != null) {
						// The icon is cached even when the view has moved on to another resource,
						// so this position finds it next time.
						icons.put(position, bitmap);
						// The bitmap is set only if the view still shows the resource that was
						// asked for, since a reused cell may now belong to another position.
						if (image.getTag() == asked) {
							image.setImageBitmap(bitmap);
						}
					}
				}
			});
		} else {
			Bitmap bitmap = res.getIconBitmap();
			if (bitmap != null) {
				icons.put(position, bitmap);
				image.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * Recycles the icons this adapter decoded. Cells shown afterwards decode them again.
	 */
	public void release() {
		// Bitmaps that cells are showing are recycled as well; notifyDataSetChanged then makes the
		// cells bind again and decode anew.
		for (int i = 0; i < icons.size(); i++) {
			Bitmap bitmap = icons.valueAt(i);
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		icons.clear();
		notifyDataSetChanged();
	}

	/**
	 * Frees the icons and drops the resources; the adapter shows nothing afterwards.
	 */
	public void dispose() {
		release();
		// getCount now returns 0, so no getView call reads the null array.
		resources = null;
		notifyDataSetChanged();
	}
}
