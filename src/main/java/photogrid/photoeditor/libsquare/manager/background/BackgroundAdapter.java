/*
 * Supplies the thumbnail cells of a background picker list, one per resource from the list built
 * for a type, each showing an image icon, a colour or a gradient, plus an optional text label. The
 * constructor and loadResources fill resources from BackgroundResList, setSizes fixes the cell
 * size, and getView inflates or reuses a cell and binds one resource to it. Every inflated holder
 * is also kept in holders, so recycleAll can later free each cell's icon bitmap and empty both
 * lists. A cell's icon bitmap belongs to its holder and is recycled whenever that cell is rebound.
 */
package photogrid.photoeditor.libsquare.manager.background;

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
import org.syneno.libsquare.R;

import photogrid.photoeditor.libsquare.manager.gradient.GradientBgRes;
import photogrid.photoeditor.bcollage.view.BorderImageView;

public class BackgroundAdapter extends BaseAdapter {

	private Context context;
	private List<BMWBRes> resources = new ArrayList<BMWBRes>();
	/**
	 * Every holder ever inflated, so recycleAll can reach cells still on screen; it grows by one
	 * per new convertView and is emptied only by recycleAll.
	 */
	private List<ViewHolder> holders = new ArrayList<BackgroundAdapter.ViewHolder>();
	/**
	 * itemHeight starts from 50dp, but itemWidth and spacing stay 0 until setSizes runs, so
	 * setSizes should come before the list first draws.
	 */
	int itemHeight;
	int itemWidth;
	int spacing;

	public BackgroundAdapter(Context context, int type) {
		this.context = context;
		this.itemHeight = DisplayUtil.dip2px(context, 50.0F);

		// Types other than 0 and 1 yield an empty list, so getCount returns 0.
		loadResources(type);
	}

	/* 释放内存 */
	public void recycleAll() {
		if (resources != null) {
			resources.clear();
		}

		for (int i = 0; i < holders.size(); i++) {
			ViewHolder holder = holders.get(i);

			// Frees the bitmap the ImageView currently shows and detaches the drawable's callback;
			// setBackgroundResource(0) also drops any colour or gradient background that getView
			// installed.
			BitmapDrawable d = (BitmapDrawable) holder.image.getDrawable();
			if (d != null) {
				holder.image.setBackgroundResource(0);
				d.setCallback(null);

				Bitmap bitmap = d.getBitmap();
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}

			holder.image.setImageBitmap(null);

			// holder.bitmap is often the same bitmap the drawable held, so the isRecycled check
			// keeps it from being recycled twice.
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}

			holder.bitmap = null;
		}

		holders.clear();
	}

	/* 加载bg资源 */
	public void loadResources(int type) {
		// Recycling first makes the new set replace the old one rather than append to it; cells
		// already on screen are emptied until getView binds them again.
		recycleAll();

		BackgroundResList resList = new BackgroundResList(context, type);
		final int count = resList.getCount();
		for (int i = 0; i < count; i++) {
			resources.add(resList.getRes(i));
		}
	}

	/* 设置bg的宽度高度 */
	public void setSizes(int height, int width, int spacing) {
		// All three values go through the same conversion as the constructor's default height;
		// getView reads them on every bind, so a change only shows once cells are rebound.
		this.itemHeight = DisplayUtil.dip2px(context, height);
		this.itemWidth = DisplayUtil.dip2px(context, width);
		this.spacing = DisplayUtil.dip2px(context, spacing);
	}

	@Override
	public int getCount() {
		return resources == null ? 0 : resources.size();
	}

	@Override
	public Object getItem(int position) {
		return resources.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A new cell takes its size from itemHeight and itemWidth and its holder is registered in
		// holders; a reused cell first drops and recycles the icon of its previous item.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.square_view_image_bg_icon_item, parent, false);

			android.view.ViewGroup.LayoutParams lp = convertView
					.getLayoutParams();
			lp.height = this.itemHeight;
			lp.width = this.itemWidth;

			holder = new ViewHolder();
			holder.image = (BorderImageView) convertView
					.findViewById(R.id.img_icon);
			holder.frame = convertView.findViewById(R.id.FrameLayout1);
			holder.text = (TextView) convertView.findViewById(R.id.img_text);

			convertView.setTag(holder);
			holders.add(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

			// The image is cleared before the recycle, because an ImageView that draws a recycled
			// bitmap fails at draw time.
			holder.image.setImageBitmap(null);
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}
			holder.bitmap = null;
		}

		BMWBRes res = resources.get(position);
		if (res.getIsShowText()) {
			holder.text.setVisibility(View.VISIBLE);
			holder.text.setText(res.getShowText());
			holder.text.setTextColor(res.getTextColor());
			// Only resources that ask for a label background widen the label container to the cell
			// width and fill it with that colour.
			if (res.isSetTextBgColor()) {
				convertView.findViewById(R.id.img_text_container)
						.getLayoutParams().width = itemWidth;
				convertView.findViewById(R.id.img_text_container)
						.setBackgroundColor(res.getTextBgColor());
			}
		} else {
			holder.text.setVisibility(View.GONE);
		}

		// The icon is decoded anew on each bind through getIconBitmap and stored in holder.bitmap,
		// so the next rebind or recycleAll recycles it.
		if (res instanceof CacheImageRes) { /* 背景资源 */
			CacheImageRes CIRes = (CacheImageRes) res;

			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}

			holder.frame.getLayoutParams().height = this.itemHeight;
			// The frame is wider than the image by spacing, and the image gets half of it as a
			// margin on each side; e.g. itemWidth 120 and spacing 20 give a 140-pixel frame with
			// the image from 10 to 130, while an odd spacing of 21 still leaves 10 per side.
			holder.frame.getLayoutParams().width = this.itemWidth + this.spacing;

			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.image
					.getLayoutParams();
			if (lp == null) {
				lp = new FrameLayout.LayoutParams(this.itemWidth,
						this.itemHeight);
			} else {
				lp.width = this.itemWidth;
				lp.height = this.itemHeight;
			}
			lp.leftMargin = this.spacing / 2;
			lp.rightMargin = this.spacing / 2;
			holder.image.setLayoutParams(lp);
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

			holder.bitmap = null;
			Bitmap bitmap = CIRes.getIconBitmap();
			holder.bitmap = bitmap;
			holder.image.setImageBitmap(holder.bitmap);
		} else if (res instanceof ColorBgRes) {/* 颜色资源 */
			ColorBgRes colorBgRes = (ColorBgRes) res;

			holder.image.setImageBitmap(null);

			holder.frame.getLayoutParams().height = this.itemHeight;
			holder.frame.getLayoutParams().width = this.itemWidth + this.spacing;

			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.image
					.getLayoutParams();
			if (lp == null) {
				lp = new FrameLayout.LayoutParams(this.itemWidth,
						this.itemHeight);
			} else {
				lp.width = this.itemWidth;
				lp.height = this.itemHeight;
			}
			lp.leftMargin = this.spacing / 2;
			lp.rightMargin = this.spacing / 2;
			holder.image.setLayoutParams(lp);
			holder.image.setImageBitmap(null);

			ColorDrawable bg = new ColorDrawable(colorBgRes.getColor());
			bg.setBounds(0, 0, holder.image.getWidth(), holder.image.getHeight());
			// setBackground is used above SDK 16 and the older setBackgroundDrawable otherwise;
			// both install the drawable as the view background.
			if (Build.VERSION.SDK_INT > 16) {
				holder.image.setBackground(bg);
			} else {
				holder.image.setBackgroundDrawable(bg);
			}

			holder.image.invalidate();

			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}
			holder.bitmap = null;
			
		} else if (res instanceof GradientBgRes) {/* 渐变色资源 */
			// Gradient resources are also drawn as the view background rather than as a bitmap.
			GradientBgRes gRes = (GradientBgRes) res;

			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}

			holder.frame.getLayoutParams().height = this.itemHeight;
			holder.frame.getLayoutParams().width = this.itemWidth + this.spacing;

			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.image
					.getLayoutParams();
			if (lp == null) {
				lp = new FrameLayout.LayoutParams(this.itemWidth,
						this.itemHeight);
			} else {
				lp.width = this.itemWidth;
				lp.height = this.itemHeight;
			}
			lp.leftMargin = this.spacing / 2;
			lp.rightMargin = this.spacing / 2;
			holder.image.setLayoutParams(lp);
			holder.image.setImageBitmap(null);

			GradientDrawable gd = gRes.getGradientDrawable();
			gd.setBounds(0, 0, holder.image.getWidth(), holder.image.getHeight());
			// newDrawable builds a separate GradientDrawable from the same constant state, so the
			// object returned by getGradientDrawable is not itself attached to this view.
			gd = (GradientDrawable) gd.getConstantState().newDrawable();
			if (Build.VERSION.SDK_INT > 16) {
				holder.image.setBackground(gd);
			} else {
				holder.image.setBackgroundDrawable(gd);
			}
		}

		holder.image.invalidate();

		return convertView;
	}

	/**
	 * Per-cell view references plus the icon decoded for an image cell, which getView and
	 * recycleAll recycle.
	 */
	public final class ViewHolder {
		public BorderImageView image;
		public View frame;
		public TextView text;
		public Bitmap bitmap;
	}

}
