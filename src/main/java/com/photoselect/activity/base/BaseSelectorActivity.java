/*
 * Builds a full-screen picker in code: a top bar, a three-column grid of the device's images, an
 * album list laid over the grid, a hint layer and a hidden ad slot. onCreate builds the views and
 * then starts loadPhotos, whose background query fills allPhotos and buckets side by side. Its
 * onPostExecute then derives the album names and calls showAlbum(null), which copies the matching
 * entries into photos, the list that both the grid adapter and the click handler read. Each grid
 * cell decodes its thumbnail on its own background task and keeps it in an LRU cache. Subclasses
 * implement onPhotoSelected, and they may call showHints only after onCreate has built hintLayout.
 */
package com.photoselect.activity.base;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.syneno.libadphotoselect.R;

/**
 * Photo grid of the device's images, newest first. A tap hands the photo's Uri to
 * onPhotoSelected; functionName says what the subclass does with it. The title opens the album
 * list, which narrows the grid to one folder; a banner goes into adContainer, and hintLayout holds
 * two hints that the subclass fades.
 */
public abstract class BaseSelectorActivity extends AppCompatActivity {

	protected int functionName = 0;
	private GridView gridView;
	private TextView emptyView;
	/**
	 * The entries of allPhotos shown now; a grid position indexes straight into it, so every
	 * change must be followed by notifyDataSetChanged, as showAlbum does.
	 */
	private final List<Uri> photos = new ArrayList<>();
	/** Every photo with its folder name at the same index. */
	private final List<Uri> allPhotos = new ArrayList<>();
	/**
	 * Runs parallel to allPhotos and may hold null for images without a folder name; showAlbum
	 * matches those only when it shows all photos.
	 */
	private final List<String> buckets = new ArrayList<>();
	/**
	 * Once loaded, entry 0 is the "All photos" label, followed by each distinct non-null folder
	 * name in order of first appearance (newest photo first); albumAdapter reads this list
	 * directly.
	 */
	private final List<String> albums = new ArrayList<>();
	private ArrayAdapter<String> albumAdapter;
	private ListView albumList;
	private TextView titleView;
	private ImageView arrowView;
	/** True while the album list is open. */
	public boolean expanded = false;
	/** Starts hidden; the banner view goes in once an ad has loaded. */
	public FrameLayout adContainer;
	public FrameLayout hintLayout;
	public TextView firstHintView;
	public TextView secondHintView;
	/**
	 * With the default sizeOf every entry counts as one, so this keeps up to 120 thumbnails
	 * whatever their byte size; an evicted one is dropped, not recycled.
	 */
	private final LruCache<Uri, Bitmap> thumbs = new LruCache<>(120);
	private PhotoAdapter adapter;
	private AsyncTask<Void, Void, List<Uri>> loadTask;

	protected abstract void onPhotoSelected(Uri uri);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A 2dp gap in pixels, e.g. 2 × density 3.0 = 6 px.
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
				// position indexes photos, the current album's list, not allPhotos.
				onPhotoSelected(photos.get(position));
			}
		});
		emptyView = new TextView(this);
		emptyView.setText("No photos");
		emptyView.setTextColor(Color.WHITE);
		emptyView.setGravity(Gravity.CENTER);
		float density = getResources().getDisplayMetrics().density;
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);
		// The bar has a fixed 48dp; content below gets height 0 with weight 1, so it takes
		// whatever height the bar and the ad slot leave.
		root.addView(buildTopBar(density), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));
		FrameLayout content = new FrameLayout(this);
		content.addView(gridView);
		content.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// The grid shows emptyView while the adapter count is zero, so "No photos" appears both
		// before loading finishes and for an empty album.
		gridView.setEmptyView(emptyView);
		albumAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, albums);
		albumList = new ListView(this);
		albumList.setBackgroundColor(Color.WHITE);
		albumList.setAdapter(albumAdapter);
		albumList.setVisibility(View.GONE);
		albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row 0 is the "All photos" entry and maps to null, which makes showAlbum skip the
				// folder test; any other row passes its folder name.
				showAlbum(position == 0 ? null : albums.get(position));
				collapse();
			}
		});
		// Added after the grid so it covers it when visible; hintLayout, added next, lies above
		// both.
		content.addView(albumList, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		hintLayout = new FrameLayout(this);
		hintLayout.setVisibility(View.GONE);
		firstHintView = hintView("Tap the title to choose an album");
		hintLayout.addView(firstHintView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
		secondHintView = hintView("Tap a photo to edit it");
		hintLayout.addView(secondHintView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		content.addView(hintLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
		adContainer = new FrameLayout(this);
		// While GONE it takes no space; once shown, its wrap_content height shrinks the weighted
		// content area.
		adContainer.setVisibility(View.GONE);
		root.addView(adContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
		loadPhotos();
	}

	/** Back (back_container, wired by the subclass) on the left; the title with its arrow (home_arrow) opens the albums. */
	private View buildTopBar(float density) {
		FrameLayout bar = new FrameLayout(this);
		bar.setBackgroundColor(Color.rgb(34, 34, 34));
		TextView back = new TextView(this);
		// The ids come from the library's resources, so the subclass can find these views with
		// findViewById after setContentView.
		back.setId(R.id.back_container);
		back.setText("Back");
		back.setTextColor(Color.WHITE);
		back.setGravity(Gravity.CENTER);
		back.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
		bar.addView(back, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));
		LinearLayout title = new LinearLayout(this);
		title.setGravity(Gravity.CENTER_VERTICAL);
		titleView = new TextView(this);
		titleView.setText("All photos");
		titleView.setTextColor(Color.WHITE);
		title.addView(titleView);
		arrowView = new ImageView(this);
		arrowView.setId(R.id.home_arrow);
		arrowView.setImageResource(R.drawable.ba);
		int arrowSize = (int) (16 * density);
		LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowSize, arrowSize);
		arrowParams.leftMargin = (int) (6 * density);
		title.addView(arrowView, arrowParams);
		// The listener sits on the whole title row, text and arrow together, and toggles the album
		// list.
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (expanded) {
					collapse();
				} else {
					expand();
				}
			}
		});
		bar.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		return bar;
	}

	private TextView hintView(String text) {
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		TextView hint = new TextView(this);
		hint.setText(text);
		hint.setTextColor(Color.WHITE);
		// Alpha 200 of 255 gives a semi-transparent grey box.
		hint.setBackgroundColor(Color.argb(200, 60, 60, 60));
		hint.setPadding(padding, padding, padding, padding);
		return hint;
	}

	/** Opens the album list over the grid. */
	void expand() {
		albumList.setVisibility(View.VISIBLE);
		// The arrow takes its open-state image; collapse puts R.drawable.ba back.
		arrowView.setImageResource(R.drawable.choose_album_open);
		expanded = true;
	}

	/** Closes the album list and turns the arrow back. */
	public void collapse() {
		albumList.setVisibility(View.GONE);
		arrowView.setImageResource(R.drawable.ba);
		expanded = false;
	}

	/** Back closes an open album list first. */
	@Override
	public void onBackPressed() {
		if (expanded) {
			collapse();
		} else {
			super.onBackPressed();
		}
	}

	/** The grid shows the photos of one folder, or all of them for null. */
	void showAlbum(String bucket) {
		// The list is rebuilt from allPhotos on each call; folders match by display name, so two
		// folders sharing a name show together, just as albums lists that name once.
		photos.clear();
		for (int i = 0; i < allPhotos.size(); i++) {
			if (bucket == null || bucket.equals(buckets.get(i))) {
				photos.add(allPhotos.get(i));
			}
		}
		// albums must hold at least its first entry for a null bucket; loadPhotos adds it before
		// its first showAlbum call.
		titleView.setText(bucket == null ? albums.get(0) : bucket);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Shows the hint layout on the first start only, and runs the two hint steps two and four
	 * seconds later.
	 */
	protected void showHints(Runnable first, Runnable second) {
		// The flag is written before the delayed steps run, so the hints show once per install
		// even if the screen closes before the steps fire.
		SharedPreferences prefs = getSharedPreferences("photo_selector", MODE_PRIVATE);
		if (prefs.getBoolean("hint_shown", false)) {
			return;
		}
		prefs.edit().putBoolean("hint_shown", true).apply();
		hintLayout.setVisibility(View.VISIBLE);
		// Both delays count from this call on hintLayout's queue; this method never hides
		// hintLayout, so the runnables have to.
		hintLayout.postDelayed(first, 2000);
		hintLayout.postDelayed(second, 4000);
	}

	private void loadPhotos() {
		loadTask = new AsyncTask<Void, Void, List<Uri>>() {
			// queryPhotos fills this on the background thread and onPostExecute reads it on the
			// main thread after doInBackground has returned, so the two never touch it at once.
			private final List<String> names = new ArrayList<>();

			@Override
			protected List<Uri> doInBackground(Void... params) {
				return queryPhotos(getApplicationContext(), names);
			}

			@Override
			protected void onPostExecute(List<Uri> result) {
				// All three lists are rebuilt together, which keeps allPhotos and buckets aligned
				// index for index.
				allPhotos.clear();
				allPhotos.addAll(result);
				buckets.clear();
				buckets.addAll(names);
				albums.clear();
				albums.add("All photos");
				for (String name : names) {
					if (name != null && !albums.contains(name)) {
						albums.add(name);
					}
				}
				albumAdapter.notifyDataSetChanged();
				showAlbum(null);
			}
		};
		loadTask.execute();
	}

	/** The photos, newest first; each one's folder name goes into buckets at the same index. */
	static List<Uri> queryPhotos(Context context, List<String> buckets) {
		List<Uri> result = new ArrayList<>();
		Cursor cursor = null;
		try {
			// Column 0 is the row id and column 1 the folder name; rows come sorted newest
			// DATE_ADDED first.
			cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			// A null cursor ends the loop at once, and an empty list is returned.
			while (cursor != null && cursor.moveToNext()) {
				String bucket = cursor.getString(1);
				// The content Uri is the images table Uri with the row id appended, e.g. id 42
				// gives ".../images/media/42"; getString is read before either add, so each row
				// adds one entry to both lists.
				result.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
				buckets.add(bucket);
			}
		} catch (Exception e) {
			// A failed query is logged, and the rows read so far are still returned.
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
		// The cache is keyed by Uri alone, so a thumbnail decoded for one cell size is reused for
		// any size asked later.
		Bitmap cached = thumbs.get(uri);
		if (cached != null) {
			return cached;
		}
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The first pass reads only the image's size, not its pixels.
			opts.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, opts);
			in.close();
			int sample = 1;
			// The sample doubles while halving once more still leaves both sides at least size;
			// e.g. 4000×3000 with size 360 goes 2, 4, 8 and stops since 3000/16 = 187, so it
			// decodes at about 500×375.
			while (opts.outWidth / (sample * 2) >= size && opts.outHeight / (sample * 2) >= size) {
				sample *= 2;
			}
			// Fresh options so the second pass decodes pixels, on a newly opened stream because
			// the first pass consumed the old one.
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
			// Any failure, such as an unreadable Uri, yields null, and the cell stays blank.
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
			// The cell edge is a third of the grid's width, e.g. 1080 / 3 = 360 px, or 240 px when
			// the grid is not measured yet.
			int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
			if (image == null) {
				image = new ImageView(context);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			// Params are set on every call because a recycled view may have been sized before the
			// grid had its width.
			image.setLayoutParams(new AbsListView.LayoutParams(size, size));
			final Uri uri = photos.get(position);
			// The tag records which Uri this view shows now, for the late thumbnail task to check.
			image.setTag(uri);
			// Setting the cached image, or null on a miss, clears whatever a recycled view showed
			// before.
			image.setImageBitmap(thumbs.get(uri));
			// Every miss starts its own task, so a Uri scrolled past twice before its first decode
			// ends is decoded twice.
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
						// By now the view may have been recycled for another position; the image
						// is set only if it still shows this Uri.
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
			// A cancelled AsyncTask skips onPostExecute, so the lists and adapters are not touched
			// after the screen is gone.
			loadTask.cancel(true);
		}
		// Drops every cached thumbnail reference.
		thumbs.evictAll();
		super.onDestroy();
	}
}
