/*
 * Builds a horizontal row of menu cells from a ResImageAdapter and rebuilds every cell from
 * scratch whenever the adapter or the selected position changes. refresh reads each item map, puts
 * the selected item's imageSelAssetFile bitmap in place of its image, and attaches a click handler
 * that moves the selection and then reports the item. The view owns only the one selected bitmap
 * it decoded, and recycles it on the next rebuild; the item images stay with the adapter.
 */
package org.galmerix.lib.resource.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.galmerix.lib.resource.adapter.ResImageAdapter;
import org.galmerix.lib.util.DisplayUtil;

/**
 * A row of menu items from a ResImageAdapter, sharing the width: each item shows its image
 * over its text. The selected item shows its "imageSelAssetFile" image instead. A click selects
 * the item and tells itemClickListener the item's "id" and text.
 */
public class BMResImageLayout extends LinearLayout {

	public interface OnResItemClickListener {
		void onResItemClick(View view, int id, String name);
	}

	public OnResItemClickListener itemClickListener;
	private ResImageAdapter adapter;
	/**
	 * -1 marks no cell; a position past the adapter's count also marks none, because refresh only
	 * compares it with each index.
	 */
	private int selectedPosition = -1;
	/**
	 * The only bitmap this view decodes itself, so at most one is held between rebuilds.
	 */
	private Bitmap selectedBitmap;

	public BMResImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * Before an adapter is set only the position is stored; the rebuild in setAdapter then applies
	 * it.
	 */
	public void setSelectImageLocation(int position) {
		this.selectedPosition = position;
		if (adapter != null) {
			refresh();
		}
	}

	public void setAdapter(ResImageAdapter adapter) {
		this.adapter = adapter;
		refresh();
	}

	private void refresh() {
		removeAllViews();
		// The old selected image is recycled only after removeAllViews has dropped the ImageView
		// that showed it.
		if (selectedBitmap != null && !selectedBitmap.isRecycled()) {
			selectedBitmap.recycle();
		}
		selectedBitmap = null;
		if (adapter == null) {
			return;
		}
		Context context = getContext();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			final Map<String, Object> item = adapter.getItem(i);
			LinearLayout cell = new LinearLayout(context);
			cell.setOrientation(VERTICAL);
			cell.setGravity(Gravity.CENTER);

			ImageView image = new ImageView(context);
			Bitmap bitmap = (Bitmap) item.get("image");
			// If the asset can't be read, loadAsset gives null and the item's normal image stays.
			if (i == selectedPosition && item.get("imageSelAssetFile") instanceof String) {
				selectedBitmap = loadAsset(context, (String) item.get("imageSelAssetFile"));
				if (selectedBitmap != null) {
					bitmap = selectedBitmap;
				}
			}
			// A missing or recycled image leaves the ImageView empty instead of being drawn.
			if (bitmap != null && !bitmap.isRecycled()) {
				image.setImageBitmap(bitmap);
			}
			// The adapter's dp size, by default 40 by 40, becomes the pixel box of every image.
			cell.addView(image, new LayoutParams(DisplayUtil.dip2px(context, adapter.getImageWidth()),
					DisplayUtil.dip2px(context, adapter.getImageHeight())));

			TextView text = new TextView(context);
			text.setGravity(Gravity.CENTER);
			text.setSingleLine(true);
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			text.setText((String) item.get("text"));
			if (item.get("textColor") instanceof Integer) {
				text.setTextColor((Integer) item.get("textColor"));
			}
			cell.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Selecting rebuilds the whole row and replaces this cell, but the captured
					// item and position still hold for the report that follows.
					setSelectImageLocation(position);
					if (itemClickListener != null) {
						Object id = item.get("id");
						// Without an Integer "id" the item's position is reported instead.
						itemClickListener.onResItemClick(v, id instanceof Integer ? (Integer) id : position,
								(String) item.get("text"));
					}
				}
			});
			// Each item takes at least its label's width; what is left of the row is shared evenly.
			addView(cell, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
		}
	}

	/**
	 * Gives null when the asset is missing or unreadable; the stream is closed in either case.
	 */
	private static Bitmap loadAsset(Context context, String path) {
		InputStream in = null;
		try {
			in = context.getAssets().open(path);
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
