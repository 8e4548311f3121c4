package org.galmerix.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.service.BMImageMediaItem;
import org.galmerix.lib.util.DisplayUtil;

/**
 * The bar of a multi-photo selector that holds the chosen photos as a row of thumbnails, at most
 * max of them. A tap on a thumbnail takes that photo out again and tells the listener; the
 * confirm button hands the listener all chosen photos.
 */
public class BMPhotoChooseBarView extends LinearLayout {

	public interface OnChooseClickListener {
		/**
		 * The chosen photos when the user confirms them.
		 */
		void onPhotosChanged(List<Uri> photosUris, List<BMImageMediaItem> photos);

		/**
		 * A photo was taken out of the bar.
		 */
		void onPhotoSelected(BMImageMediaItem photoItem);
	}

	private final LinearLayout itemRow;
	private final List<BMImageMediaItem> items = new ArrayList<BMImageMediaItem>();
	private final List<Bitmap> thumbnails = new ArrayList<Bitmap>();
	private int max = 9;
	private OnChooseClickListener listener;

	public BMPhotoChooseBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		HorizontalScrollView scroll = new HorizontalScrollView(context);
		itemRow = new LinearLayout(context);
		itemRow.setOrientation(HORIZONTAL);
		scroll.addView(itemRow);
		addView(scroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

		TextView confirm = new TextView(context);
		confirm.setText("OK");
		confirm.setTextColor(Color.WHITE);
		confirm.setBackgroundColor(Color.rgb(246, 103, 76));
		int padding = DisplayUtil.dip2px(context, 10);
		confirm.setPadding(padding * 2, padding, padding * 2, padding);
		confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					List<Uri> uris = new ArrayList<Uri>();
					for (BMImageMediaItem item : items) {
						uris.add(item.getUri());
					}
					listener.onPhotosChanged(uris, new ArrayList<BMImageMediaItem>(items));
				}
			}
		});
		// Hidden: the screen's own OK (btOK) clicks it, so the picker shows one OK.
		confirm.setVisibility(GONE);
		addView(confirm);
	}

	public void setOnChooseClickListener(OnChooseClickListener listener) {
		this.listener = listener;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getItemCount() {
		return items.size();
	}

	/**
	 * Adds the photo unless the bar is full.
	 */
	public void addItem(BMImageMediaItem item) {
		if (item == null || items.size() >= max) {
			return;
		}
		items.add(item);
		final ImageView image = new ImageView(getContext());
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		int size = DisplayUtil.dip2px(getContext(), 56);
		Bitmap thumbnail = decodeThumbnail(item.getPath(), size);
		if (thumbnail != null) {
			thumbnails.add(thumbnail);
			image.setImageBitmap(thumbnail);
		}
		image.setTag(item);
		LayoutParams params = new LayoutParams(size, size);
		int margin = DisplayUtil.dip2px(getContext(), 3);
		params.setMargins(margin, margin, margin, margin);
		image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				BMImageMediaItem removed = (BMImageMediaItem) v.getTag();
				items.remove(removed);
				itemRow.removeView(v);
				if (listener != null) {
					listener.onPhotoSelected(removed);
				}
			}
		});
		itemRow.addView(image, params);
	}

	private static Bitmap decodeThumbnail(String path, int size) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	/**
	 * Empties the bar and recycles the thumbnails.
	 */
	public void release() {
		itemRow.removeAllViews();
		items.clear();
		for (Bitmap bitmap : thumbnails) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		thumbnails.clear();
	}
}
