/*
 * Builds its screen in code: a bar with Gallery and Camera buttons over a three-column grid that
 * fills the remaining height. initSelector must run after onCreate, since it uses the camera
 * button made there, and starts refreshPhotos, which loads media in the background and flattens
 * its folders into the photos list that both the adapter and the tap handler index.
 * onActivityResult passes OK results on by request code, and onDestroy releases the shared
 * ThumbnailLoader. Unlike PhotoSelectorActivity there is no busy guard, so repeated taps can start
 * several picks.
 */
package org.galmerix.lib.sysphotoselector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.imageloader.OnImageLoadedListener;
import org.galmerix.lib.loader.ThumbnailLoader;
import org.galmerix.lib.service.AsyncMediaLoadTask;
import org.galmerix.lib.service.BMImageMediaItem;
import org.galmerix.lib.service.ImageMediaData;
import org.galmerix.lib.service.OnMediaLoadListener;

/**
 * A photo picker: a grid of the device's photos (folder by folder, newest first), a gallery
 * button (request 1) and a camera button (request 2, the shot written to .tmpb/capture.jpg on the
 * external storage). A tapped photo goes to onMediaItemSelected, a gallery pick to
 * onGalleryResult and a shot to onPhotoUriSelected.
 */
public abstract class SysPhotoSelectorActivity extends AppCompatActivity {
	static final int GALLERY_REQUEST = 1;
	static final int CAMERA_REQUEST = 2;

	/**
	 * The one list the grid shows; adapter positions and tap positions both index it, so they
	 * always agree.
	 */
	private final List<BMImageMediaItem> photos = new ArrayList<BMImageMediaItem>();
	private PhotoAdapter adapter;
	private Button cameraButton;
	private File captureFile;

	public abstract void showMessage(String message);

	public abstract void showErrorMessage(String message);

	public abstract void onMediaItemSelected(BMImageMediaItem item);

	public abstract void onPhotoUriSelected(Uri uri);

	public abstract void onGalleryResult(Uri uri);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		LinearLayout bar = new LinearLayout(this);
		Button gallery = new Button(this);
		gallery.setText("Gallery");
		gallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(intent, GALLERY_REQUEST);
				} catch (Exception e) {
					showErrorMessage(e.toString());
				}
			}
		});
		cameraButton = new Button(this);
		cameraButton.setText("Camera");
		cameraButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					captureFile = new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/capture.jpg");
					captureFile.getParentFile().mkdirs();
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
					startActivityForResult(intent, CAMERA_REQUEST);
				} catch (Exception e) {
					showErrorMessage(e.toString());
				}
			}
		});
		// Zero width with weight 1 each splits the bar evenly between the two buttons.
		bar.addView(gallery, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(cameraButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(bar);
		GridView grid = new GridView(this);
		// Three columns, matching the width / 3 cell size in getView.
		grid.setNumColumns(3);
		adapter = new PhotoAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onMediaItemSelected(photos.get(position));
			}
		});
		// Zero height with weight 1 gives the grid all height left below the bar.
		root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}

	/** Shows the camera button or not, and loads the photos. */
	public void initSelector(boolean cameraEnabled) {
		// Throws if called before onCreate, while cameraButton is still null.
		cameraButton.setVisibility(cameraEnabled ? View.VISIBLE : View.GONE);
		refreshPhotos();
	}

	/** Reads the photos again in the background and shows them when read. */
	public void refreshPhotos() {
		AsyncMediaLoadTask task = new AsyncMediaLoadTask(this);
		task.setOnMediaLoadListener(new OnMediaLoadListener() {
			@Override
			public void onPhotosLoaded(ImageMediaData data) {
				// Clearing first makes each refresh replace the list rather than append to it;
				// folders are concatenated in the order getGroupedItems returns them.
				photos.clear();
				for (List<BMImageMediaItem> folder : data.getGroupedItems()) {
					photos.addAll(folder);
				}
				adapter.notifyDataSetChanged();
				// An empty result still notifies the adapter, so the grid empties, then tells the
				// user.
				if (photos.isEmpty()) {
					showMessage("No picture!");
				}
			}
		});
		task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored without a message.
		if (resultCode != RESULT_OK) {
			return;
		}
		// A gallery result without a uri is dropped silently.
		if (requestCode == GALLERY_REQUEST && data != null && data.getData() != null) {
			onGalleryResult(data.getData());
		} else if (requestCode == CAMERA_REQUEST) {
			File file = captureFile != null ? captureFile
					: new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/capture.jpg");
			// An OK result with no file written reports an error instead of passing on a uri to
			// nothing.
			if (file.isFile()) {
				onPhotoUriSelected(Uri.fromFile(file));
			} else {
				showErrorMessage("No picture!");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// ThumbnailLoader is a shared instance, so its thumbnails are freed when this screen goes
		// away.
		ThumbnailLoader.getInstance().release();
	}

	private class PhotoAdapter extends BaseAdapter {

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
			// Only ImageViews are reused; anything else gets a fresh view.
			final ImageView view = convertView instanceof ImageView ? (ImageView) convertView
					: new ImageView(SysPhotoSelectorActivity.this);
			// Before the grid is laid out its width is 0, so a 240 px cell is used; on a 1080 px
			// wide grid each cell is 360 px.
			int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
			view.setLayoutParams(new AbsListView.LayoutParams(size, size));
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			BMImageMediaItem item = photos.get(position);
			// The item id tags the view so a late load for a view since reused for another photo
			// can be told apart.
			view.setTag(item.getId());
			// Whatever loadBitmap returns is shown at once; the listener can replace it when the
			// load finishes.
			view.setImageBitmap(ThumbnailLoader.getInstance().loadBitmap(SysPhotoSelectorActivity.this, item, size,
					size, new OnImageLoadedListener() {
						@Override
						public void onImageLoaded(Bitmap bitmap, String tag) {
							// Drops the bitmap when the view now shows a different item than the
							// one requested.
							if (tag != null && tag.equals(view.getTag())) {
								view.setImageBitmap(bitmap);
							}
						}
					}));
			return view;
		}
	}
}
