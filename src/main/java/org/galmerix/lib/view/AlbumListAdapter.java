/*
 * Lists photo folders in rows built in code and reused through a Holder kept in each row's tag.
 * setData takes the folder lists, or derives them from the media data, and getView shows each
 * folder's name, count and the first non-camera picture with a path, from a cache keyed by path or
 * decoded by a ThumbnailTask on the thread pool. Decoded bitmaps go into both the cache and an
 * owned list; release recycles them all and clears the cache, and dispose also drops the folders
 * and the list view. setListView lets release clear visible rows and lets late tasks notice the
 * list has switched adapters.
 */
package org.galmerix.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.galmerix.lib.service.BMImageMediaItem;
import org.galmerix.lib.service.ImageMediaData;
import org.galmerix.lib.util.DisplayUtil;

/**
 * The album list of a photo selector: one row per folder with the folder's first picture, its
 * name and how many pictures it holds. Each item is the folder's list of images. Thumbnails are
 * decoded off the UI thread and kept until release/dispose.
 */
public class AlbumListAdapter extends BaseAdapter implements ListAdapter {

	private final Context context;
	/**
	 * Optional; while null, release skips clearing rows and tasks skip the adapter check.
	 */
	private ListView listView;
	private List<List<BMImageMediaItem>> albums = new ArrayList<List<BMImageMediaItem>>();
	/**
	 * Every bitmap this adapter decoded and owns, each once, so release recycles each once.
	 */
	private final List<Bitmap> thumbnails = new ArrayList<Bitmap>();
	/**
	 * Holds the same bitmaps as thumbnails, one per file path.
	 */
	private final Map<String, Bitmap> thumbnailCache = new HashMap<String, Bitmap>();

	public AlbumListAdapter(Context context) {
		this.context = context;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	/**
	 * The folders are the lists; the media data they came from is not needed beyond them.
	 */
	public void setData(ImageMediaData data, List<List<BMImageMediaItem>> albums) {
		// Explicit lists win; the media data is only a fallback, and with both null the adapter
		// becomes empty.
		if (albums == null && data != null) {
			albums = data.getGroupedItems();
		}
		// Never left null, so getCount and getItem need no null check.
		this.albums = albums != null ? albums : new ArrayList<List<BMImageMediaItem>>();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The folder name, taken from the first image of the folder that has one.
	 */
	public String getAlbumName(int position) {
		// Items without a bucket name are skipped; a folder with none, or an empty folder, gets
		// "".
		for (BMImageMediaItem item : albums.get(position)) {
			if (item.getBucketName() != null) {
				return item.getBucketName();
			}
		}
		return "";
	}

	public String getFolderName(int position) {
		return getAlbumName(position);
	}

	public String getTitle(int position) {
		return getAlbumName(position);
	}

	private static class Holder {
		ImageView image;
		TextView name;
		/**
		 * The position this row was last bound to; a finishing task compares it with its own
		 * position.
		 */
		int position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Only rows made here carry a Holder tag, so any other view is replaced.
		if (convertView != null && convertView.getTag() instanceof Holder) {
			holder = (Holder) convertView.getTag();
		} else {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			// 64 dp thumbnail; at density 2 that is 128 px, with 12 px padding giving a 152 px
			// row.
			int size = DisplayUtil.dip2px(context, 64);
			int padding = DisplayUtil.dip2px(context, 6);
			row.setPadding(padding, padding, padding, padding);
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size + 2 * padding));
			holder = new Holder();
			holder.image = new ImageView(context);
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			row.addView(holder.image, new LinearLayout.LayoutParams(size, size));
			holder.name = new TextView(context);
			holder.name.setPadding(padding * 2, 0, 0, 0);
			row.addView(holder.name);
			row.setTag(holder);
			convertView = row;
		}
		// Updated before any task starts, so older tasks for this recycled row see a mismatch and
		// discard their result.
		holder.position = position;
		List<BMImageMediaItem> album = albums.get(position);
		holder.name.setText(getAlbumName(position) + " (" + album.size() + ")");
		// Cleared so a reused row does not show the previous folder's picture while its own loads.
		holder.image.setImageBitmap(null);
		BMImageMediaItem first = null;
		for (BMImageMediaItem item : album) {
			// A folder holding only camera items or items without a path gets no thumbnail.
			if (!item.isCameraItem() && item.getPath() != null) {
				first = item;
				break;
			}
		}
		if (first != null) {
			Bitmap cached = thumbnailCache.get(first.getPath());
			if (cached != null && !cached.isRecycled()) {
				holder.image.setImageBitmap(cached);
			} else {
				// Tasks run in parallel, so two rows may decode the same path; onPostExecute keeps
				// one bitmap per path.
				new ThumbnailTask(holder, position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, first.getPath());
			}
		}
		return convertView;
	}

	private class ThumbnailTask extends AsyncTask<String, Void, Bitmap> {
		private final Holder holder;
		private final int position;
		private String path;

		ThumbnailTask(Holder holder, int position) {
			this.holder = holder;
			this.position = position;
		}

		@Override
		protected Bitmap doInBackground(String... paths) {
			// Kept for onPostExecute, which looks up and fills the cache by path.
			path = paths[0];
			int size = DisplayUtil.dip2px(context, 64);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// Reads only the image size; no pixels are decoded.
			BitmapFactory.decodeFile(paths[0], options);
			int sample = 1;
			// Doubles the sample while both halved sides stay at least size: a 4000x3000 photo
			// with size 128 stops at 16, decoding about 250x188. An unreadable file leaves the
			// loop at 1 and the decode below returns null.
			while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			return BitmapFactory.decodeFile(paths[0], options);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// Nothing decoded: nothing cached, the row stays blank.
			if (bitmap == null) {
				return;
			}
			Bitmap cached = thumbnailCache.get(path);
			// Another task already cached this path; the new copy is recycled and the cached one
			// used.
			if (cached != null && !cached.isRecycled()) {
				bitmap.recycle();
				bitmap = cached;
			}
			// The row was rebound or the list now shows another adapter; a new bitmap is recycled,
			// a cached one is left to the cache.
			if (holder.position != position || (listView != null && listView.getAdapter() != AlbumListAdapter.this)) {
				if (bitmap != cached) {
					bitmap.recycle();
				}
				return;
			}
			// Only newly decoded bitmaps are registered, keeping one owner entry per bitmap.
			if (bitmap != cached) {
				thumbnails.add(bitmap);
				thumbnailCache.put(path, bitmap);
			}
			holder.image.setImageBitmap(bitmap);
		}
	}

	/**
	 * Recycles the thumbnails; rows shown afterwards load them again.
	 */
	public void release() {
		// Visible rows let go of their bitmaps before they are recycled below.
		if (listView != null) {
			for (int i = 0; i < listView.getChildCount(); i++) {
				Object tag = listView.getChildAt(i).getTag();
				if (tag instanceof Holder) {
					((Holder) tag).image.setImageBitmap(null);
				}
			}
		}
		for (Bitmap bitmap : thumbnails) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		thumbnails.clear();
		// With the cache empty, rows shown next start new tasks.
		thumbnailCache.clear();
	}

	public void dispose() {
		release();
		// No notifyDataSetChanged is sent here.
		albums = new ArrayList<List<BMImageMediaItem>>();
		listView = null;
	}
}
