package com.photoselect.activity.base;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of the device's images, newest first. A tap hands the photo's Uri to
 * onPhotoSelected; functionName says what the subclass does with it.
 */
public abstract class BaseSelectorActivity extends AppCompatActivity {

	protected int functionName = 0;
	private GridView gridView;
	private TextView emptyView;
	private final List<Uri> photos = new ArrayList<>();
	private final LruCache<Uri, Bitmap> thumbs = new LruCache<>(120);
	private PhotoAdapter adapter;
	private AsyncTask<Void, Void, List<Uri>> loadTask;

	protected abstract void onPhotoSelected(Uri uri);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int spacing = (int) (2 * getResources().getDisplayMetrics().density);
		gridView = new GridView(this);
		gridView.setNumColumns(3);
		gridView.setHorizontalSpacing(spacing);
		gridView.setVerticalSpacing(spacing);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridView.setBackgroundColor(Color.BLACK);
		adapter = new PhotoAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onPhotoSelected(photos.get(position));
			}
		});
		emptyView = new TextView(this);
		emptyView.setText("No photos");
		emptyView.setTextColor(Color.WHITE);
		emptyView.setGravity(Gravity.CENTER);
		android.widget.FrameLayout root = new android.widget.FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		root.addView(gridView);
		root.addView(emptyView, new android.widget.FrameLayout.LayoutParams(-1, -1));
		gridView.setEmptyView(emptyView);
		setContentView(root);
		loadPhotos();
	}

	private void loadPhotos() {
		loadTask = new AsyncTask<Void, Void, List<Uri>>() {
			@Override
			protected List<Uri> doInBackground(Void... params) {
				return queryPhotos(getApplicationContext());
			}

			@Override
			protected void onPostExecute(List<Uri> result) {
				photos.clear();
				photos.addAll(result);
				adapter.notifyDataSetChanged();
			}
		};
		loadTask.execute();
	}

	static List<Uri> queryPhotos(Context context) {
		List<Uri> result = new ArrayList<>();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[]{MediaStore.Images.Media._ID}, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				result.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * A thumbnail about the cell's size, decoded at a power of two below the full image.
	 */
	Bitmap loadThumb(Uri uri, int size) {
		Bitmap cached = thumbs.get(uri);
		if (cached != null) {
			return cached;
		}
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, opts);
			in.close();
			int sample = 1;
			while (opts.outWidth / (sample * 2) >= size && opts.outHeight / (sample * 2) >= size) {
				sample *= 2;
			}
			opts = new BitmapFactory.Options();
			opts.inSampleSize = sample;
			in = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
			in.close();
			if (bitmap != null) {
				thumbs.put(uri, bitmap);
			}
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	private class PhotoAdapter extends BaseAdapter {
		private final Context context;

		PhotoAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView image = (ImageView) convertView;
			int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
			if (image == null) {
				image = new ImageView(context);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			image.setLayoutParams(new AbsListView.LayoutParams(size, size));
			final Uri uri = photos.get(position);
			image.setTag(uri);
			image.setImageBitmap(thumbs.get(uri));
			if (thumbs.get(uri) == null) {
				final ImageView target = image;
				final int thumbSize = size;
				new AsyncTask<Void, Void, Bitmap>() {
					@Override
					protected Bitmap doInBackground(Void... params) {
						return loadThumb(uri, thumbSize);
					}

					@Override
					protected void onPostExecute(Bitmap bitmap) {
						if (uri.equals(target.getTag())) {
							target.setImageBitmap(bitmap);
						}
					}
				}.execute();
			}
			return image;
		}
	}

	@Override
	protected void onDestroy() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		thumbs.evictAll();
		super.onDestroy();
	}
}
