/*
 * Base activity for picking one photo: it shows a grid built from the first local album, a system
 * gallery button, a camera button and an optional ad. onCreate fixes the grid size and builds the
 * ad through setupAd only when a network is reachable. initViews then wires the buttons and loads
 * photos from a preferred folder. If that yields nothing, it falls back through DCIM/Camera and
 * Pictures and finally to a full media load whose result reaches onMediaLoaded. Every pick ends in
 * callbacks that subclasses implement, and shared flags such as pendingShow, inSubView,
 * isAdEnabled and adType link these steps.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.galmerix.lib.activity.HostActivity;
import org.galmerix.lib.io.IntentUriUtil;
import org.galmerix.lib.util.PreferenceUtil;
import org.galmerix.lib.service.BMImageMediaItem;
import org.galmerix.lib.service.LocalMediaLoader;
import org.galmerix.lib.service.MediaCacheManager;
import org.galmerix.lib.service.MediaLoadService;
import org.galmerix.lib.service.MediaLoadTask;
import org.galmerix.lib.service.MediaResult;
import org.galmerix.lib.view.AlbumListAdapter;
import org.syneno.libadphotoselect.R;

public abstract class SinglePhotoSelectorBase extends HostActivity implements
		PhotoGridFragment.OnPhotoChooseListener {

	/**
	 * Preferences file holding both the stored ad JSON, read through PreferenceUtil, and the
	 * rotating index of the ad to show.
	 */
	private static final String PREF_NAME = "photo_ad_pref";
	private static final String PREF_AD_INDEX = "photo_ad_current_show_index";
	private static final String PREF_AD_JSON = "photo_ad_content_json";
	/**
	 * Not a preference key: the name of the array inside the stored ad JSON that lists the ad
	 * entries.
	 */
	private static final String PREF_AD_GROUP_JSON = "ad_promote";

	PhotoGridFragment fragmentData = null;
	/**
	 * Set by initViews when no folder gave photos; tells onMediaLoaded to fill the photo grid
	 * instead of showing the album list.
	 */
	public boolean pendingShow = false;
	/**
	 * When true, the back key hides the album list instead of finishing the activity.
	 */
	public boolean inSubView = false;
	ListView lv;
	AlbumListAdapter adapter;
	int currentSelectedItem = -1;
	ImageView cameraBtn, galleryBtn, selectDirBtn;
	TextView titleText;
	public boolean isDirSelectorShowed = false; // 相册文件夹切换按钮初始状态 true显示，false隐藏

	ViewAdPhotoAd ad;
	AdInfo adInfo;
	/**
	 * Ad layout chosen in setupAd: 1 banner, 2 small, 3 big, anything else banner. It is reset to
	 * 1 whenever ads become unavailable, and only type 1 goes into the ad_banner frame.
	 */
	int adType = 1;
	/**
	 * Set in onCreate from network availability and cleared by setupAd when no ad content is
	 * found; gates the banner in initViews.
	 */
	private boolean isAdEnabled = false;


	private class CameraClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			onCameraSelected();
		}
	}

	private class GalleryClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			openGallery();
		}
	}

	public abstract void onCameraSelected();

	/**
	 * Folder that initViews loads first; it is set back to Camera when that folder gives no
	 * result.
	 */
	protected String bucketPath = "Camera";
	/**
	 * When true, a camera placeholder is put at the head of the first photo list, so choosing it
	 * leads to onCameraSelected.
	 */
	boolean needCamera = false;

	private FrameLayout adLayout;


	/**
	 * The adapter guard makes this one-shot: once onMediaLoaded has created the adapter, later
	 * calls do nothing.
	 */
	private void loadMedia() {
		if (adapter != null)
			return;

		int api = Build.VERSION.SDK_INT;
		// API level 10 and below use a one-off MediaLoadTask. Newer levels use the
		// MediaLoadService singleton, which must be initialised before getInstance is called.
		if (api <= 10) {
			new LocalMediaLoader();
			MediaLoadTask task = new MediaLoadTask(getActivityContext());
			task.setListener(new MediaLoadListener(this));
			task.execute();
		} else {
			MediaLoadService.init(this, new LocalMediaLoader());
			final MediaLoadService loader = MediaLoadService
					.getInstance();
			loader.setListener(new MediaLoadFinishListener(this));
			loader.start();
		}
		return;
	}

	// lets the media load callbacks deliver their result
	static void dispatchMediaLoaded(SinglePhotoSelectorBase selector,
			MediaResult result) {
		selector.onMediaLoaded(result);
	}

	public Context getActivityContext() {
		return this;
	}

	/**
	 * Does nothing until initViews has found the list; ListFadeOutListener handles the end of the
	 * disappear animation.
	 */
	public void hideListAnimated() {
		if (lv == null)
			return;
		Animation hideAnim = AnimationUtils.loadAnimation(this,
				R.anim.bm_disappear);
		lv.startAnimation(hideAnim);
		hideAnim.setAnimationListener(new ListFadeOutListener(this));
	}

	/**
	 * lv must be non-null here; onMediaLoaded checks it before calling.
	 */
	final void animateListIn() {
		Animation showAnim = AnimationUtils.loadAnimation(this,
				R.anim.bm_appear);
		lv.startAnimation(showAnim);
		showAnim.setAnimationListener(new ContainerFadeInListener(this));
	}

	/**
	 * Request codes matched in onActivityResult; a result carrying the camera code is read as a
	 * capture.
	 */
	final int GALLERY_PICK_CODE = 1;
	final int CAMERA_PICK_CODE = 2;

	/**
	 * Passed to PhotoGridFragment.newInstance and to the ad; onCreate replaces these defaults with
	 * 4 columns and 2 rows before the ad is built.
	 */
	int photoColumn = 3;

	int photoRow = 2;

	/**
	 * If no app can take ACTION_PICK, the exception text goes to onPhotoFailed instead of crashing
	 * the activity.
	 */
	public void openGallery() {
		try {
			Intent gallery = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			gallery.setType("image/*");
			startActivityForResult(gallery, GALLERY_PICK_CODE);
		} catch (Exception e) {
			String msg = e.toString();
			onPhotoFailed(msg);
		}
	}

	public abstract void onPhotoPicked(Uri photoUri);

	public abstract void onPhotoNotFound(String msg);

	/**
	 * Empty default hooks; onPhotoChosen calls them in the order onPhotoFileReady,
	 * onPhotoPrepared, onItemChosen.
	 */
	public void onItemChosen(BMImageMediaItem item) {

	}

	public void onPhotoFileReady(Uri photoUri) {

	}

	public void onPhotoPrepared(Uri photoUri, Uri orinUri) {

	}

	public abstract void onPhotoUriReady(Uri photoUri);

	public abstract void onPhotoFailed(String msg);

	/**
	 * The camera placeholder goes to onCameraSelected. Other items get a file URI built from their
	 * path, and onPhotoPrepared also receives the item's content URI.
	 */
	@Override
	public void onPhotoChosen(BMImageMediaItem item, View imgRef) {
		if (item.isCameraItem()) {
			onCameraSelected();
		} else {
			String file = item.getPath();
			Uri fileUri = Uri.fromFile(new File(file));
			onPhotoFileReady(fileUri);
			Uri orinUri = item.getContentUri();
			onPhotoPrepared(fileUri, orinUri);
			onItemChosen(item);
		}
	}

	/**
	 * A null result only shows a toast. Otherwise the album adapter is built, and then either the
	 * album list is shown and animated in, or, when pendingShow is set, the grid is filled from
	 * album 0.
	 */
	private void onMediaLoaded(MediaResult result) {

		if (result != null) {
			dismissProcessDialog();

			List<List<BMImageMediaItem>> albums = result
					.getBuckets();
			int bucketSize = albums.size();
			// The adapter is assigned before the lv check, so even when the list is gone loadMedia
			// will not start another load.
			adapter = new AlbumListAdapter(this);
			if (lv == null)
				return;

			adapter.setListView(lv);
			adapter.setData(result, albums);
			lv.setAdapter(adapter);
			// Clearing pendingShow means it affects one load result only.
			if (pendingShow) {
				pendingShow = false;
			} else {
				lv.setVisibility(View.VISIBLE);
				findViewById(R.id.container).setVisibility(View.VISIBLE);
				titleText.setText(getResources().getString(
						R.string.select_pic_doc));

				// With the selector enabled the button shows its hide icon; otherwise the selector
				// container is made INVISIBLE, which keeps its layout space.
				if (isDirSelectorShowed) {
					selectDirBtn
							.setImageResource(R.drawable.ps_ic_select_dir_hide);
				} else {
					findViewById(R.id.selectDoc_container).setVisibility(
							View.INVISIBLE);
				}

				animateListIn();
				return;
			}

			// The placeholder is inserted only into a non-empty list that does not already start
			// with one, so repeated loads never add a second.
			if (adapter.getCount() > 0) {
				List<BMImageMediaItem> photoList = (List<BMImageMediaItem>) adapter
						.getItem(0);
				if (needCamera && photoList.size() > 0
						&& !photoList.get(0).isCameraItem()) {
					BMImageMediaItem cam = new BMImageMediaItem();

					cam.setCameraItem(true);
					photoList.add(0, cam);
				}

				// commitAllowingStateLoss lets the fragment transaction run even after the
				// activity state is saved, where commit would throw.
				if (photoList.size() > 0 && fragmentData == null) {

					fragmentData = PhotoGridFragment.newInstance(
							photoColumn, adType, photoRow);
					fragmentData.setFixedGrid(true);
					fragmentData.setContext(this);
					fragmentData.setChooseListener(this);
					fragmentData.setPhotos(photoList, false);
					getSupportFragmentManager()
							.beginTransaction()
							.add(R.id.container, fragmentData)
							.commitAllowingStateLoss();
				} else {
					// An existing grid has its adapter released and is refilled with
					// setPhotos(..., true) before being shown again.
					if (photoList.size() <= 0 || fragmentData == null)
						return;
					fragmentData.releaseAdapter();
					fragmentData.setContext(this);
					fragmentData.setPhotos(photoList, true);
					getSupportFragmentManager().beginTransaction()
							.show(fragmentData).commitAllowingStateLoss();
				}
			}
		} else {
			dismissProcessDialog();
			Toast.makeText(this, "No picture!", Toast.LENGTH_LONG).show();

		}

	}

	/**
	 * The back key is consumed in both branches; every other key goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent evt) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			if (inSubView) {
				hideListAnimated();
				inSubView = false;
			} else {
				finish();
			}
			return true;
		}
		}
		return super.onKeyDown(keyCode, evt);
	}

	public void onLoadConfig() {

	}

	public void onInitState() {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Cancelled or failed picks end here with no callback.
		if (resultCode != RESULT_OK) {
			return;
		}
		Uri photoUri = null;
		switch (requestCode) {
		case GALLERY_PICK_CODE: {
			// When the image is not the intent data, IntentUriUtil reads it from the extras. With
			// neither, onPhotoFailed gets the take_pic_fail text.
			Uri imageURI = data.getData();
			if (imageURI == null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					imageURI = IntentUriUtil.getUri(data);
				}
			}
			if (imageURI == null) {
				String msg = getResources().getString(R.string.take_pic_fail);
				onPhotoFailed(msg);
				return;
			}
			onPhotoPicked(imageURI);
			return;
		}
		case CAMERA_PICK_CODE: {
			// The capture is expected at this fixed file under external storage, so the URI comes
			// from this path rather than from the returned intent.
			String imageUrl = Environment.getExternalStorageDirectory()
					.getPath() + "/.tmpb/capture.jpg";
			if (imageUrl != null) {
				photoUri = Uri.fromFile(new File(imageUrl));
			}
			if (photoUri == null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					photoUri = IntentUriUtil.getUri(data);
				} else {
					String msg = getResources().getString(
							R.string.pic_not_exist);
					onPhotoNotFound(msg);
					break;
				}
			}
			onPhotoUriReady(photoUri);
		}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_single_photo_selector);
		// onInitState runs before the grid size is set, so any columns or rows it sets are
		// replaced by 4 and 2.
		onInitState();

		setPhotoColumn(4);
		setPhotoRow(2);

		AdManager am = AdManager.getInstance();

			boolean isNetworkAvailable = AdManager
					.isNetworkAvailable(getApplicationContext());
			// setupAd must run after the grid size is set, because it passes that size to the ad.
			// It also must run before initViews, which attaches the ad.
			if (isNetworkAvailable) {
				isAdEnabled = true;
				
		        setupAd();
				onAdEvent("ad_request");
			} else {
				isAdEnabled = false;
				adType = 1;
				onAdUnavailable();
			}

		initViews();
	}

	public void onAdUnavailable() {
	}

	public void onAdEvent(String event) {
	}

	/**
	 * Even when no content is found, the ad view is still created, given the grid size and handed
	 * a null content, while onAdUnavailable is called.
	 */
	public void setupAd() {
		switch (adType) {
		case 1:
			ad = new ViewAdPhotoAd(this,PhotoGalleryAdapter.ViewType.BANNER_AD_VIEW_TYPE);
			break;
		case 2:
			ad = new ViewAdPhotoAd(this,PhotoGalleryAdapter.ViewType.SMALL_AD_VIEW_TYPE);						

			break;
		case 3:
			ad = new ViewAdPhotoAd(this,PhotoGalleryAdapter.ViewType.BIG_AD_VIEW_TYPE);		

			break;
		default:
			ad = new ViewAdPhotoAd(this,PhotoGalleryAdapter.ViewType.BANNER_AD_VIEW_TYPE);						
			break;
		}
		
		String adJson = PreferenceUtil.get(this, PREF_NAME, PREF_AD_JSON); // promote content

		if (adJson != null) {
			JSONObject bigJson;
			try {
				bigJson = new JSONObject(adJson);
				JSONArray jarray = bigJson
						.getJSONArray(PREF_AD_GROUP_JSON);
				int totalAdCount = jarray.length();
				if (totalAdCount > 0) {
					int currentIndex = getSharedPreferences(PREF_NAME,
							Context.MODE_PRIVATE).getInt(PREF_AD_INDEX, 0);
					// An index past the array leaves adInfo null but is still advanced. For
					// example, a stored 4 with 3 ads saves (4+1)%3 = 2.
					if (currentIndex < totalAdCount) {
						adInfo = JSON.parseObject(
								jarray.getString(currentIndex),
								AdInfo.class);
					}
					// With 3 ads and a stored index of 2, entry 2 is used now and 0 is saved.
					// Entry 0's images are then requested ahead of the call that shows it.
					getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
							.putInt(PREF_AD_INDEX,(currentIndex+1)%totalAdCount).commit();

					int visibleIndex = getSharedPreferences(
							PREF_NAME, Context.MODE_PRIVATE).getInt(
							PREF_AD_INDEX, 0);
					if (visibleIndex < totalAdCount) {
						AdInfo visibleAdContent = JSON.parseObject(
								jarray.getString(visibleIndex),AdInfo.class);	
						if(null != visibleAdContent){
							String url = visibleAdContent.getImageUrl();
							if(null!=url&&!url.isEmpty()){
								// Backslashes are removed from each URL, and the entry's name
								// prefix is passed along with both images.
								AdManager.getInstance()
								.downloadAdImage(this,url.replace("\\", ""),visibleAdContent.getNamePrefix());
							}
							String tUrl = visibleAdContent.getThumbUrl();
							if(null!=tUrl&&!tUrl.isEmpty()){
								AdManager.getInstance()
								.downloadAdImage(this,tUrl.replace("\\", ""),visibleAdContent.getNamePrefix());
							}
						}						
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// 解析json出错
				isAdEnabled = false;//
				adType = 1;

				onAdUnavailable();
			}
		} else {
			isAdEnabled = false;
			adType = 1;
			onAdUnavailable();
		}

			// Catches parsed JSON that gave no entry, such as an empty array or an out-of-range
			// index.
			if(adInfo==null){
				isAdEnabled = false;//
				adType = 1;						
				onAdUnavailable();
			} 
			
		ad.setPhotoColumn(photoColumn, photoRow);		
		ad.setPhotoAdContent(adInfo);				
	}

	@Override
	protected void onDestroy() {
		// Stops the media cache, releases the fragment's adapter, the list views and the album
		// adapter, then drops the references.
		MediaCacheManager.stop();
		if (fragmentData != null) {
			fragmentData.resetAdapter();
			fragmentData = null;
		}
		if (lv != null) {
			lv.removeAllViewsInLayout();
		}
		lv = null;
		if (adapter != null)
			adapter.release();
		adapter = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		dismissProcessDialog();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		// The media cache started in initViews is stopped both here and in onDestroy.
		MediaCacheManager.stop();
		super.onStop();
	}

	/**
	 * Photo sources are tried in this order: the bucketPath folder, DCIM/Camera, the Pictures
	 * folder, and last a full load through loadMedia with pendingShow set.
	 */
	public void initViews() {
		MediaCacheManager.start();
		if (lv != null) {
			lv.removeAllViewsInLayout();
		}
		lv = null;
		lv = ((ListView) this
				.findViewById(R.id.listView1));

		titleText = (TextView) findViewById(R.id.tx_title);		
		adLayout = (FrameLayout)findViewById(R.id.ad_banner);
		// The banner is added only to an empty frame, so the same view is never attached twice.
		// Other ad types reach the grid through setAdView.
		if(adType == 1 && isAdEnabled) {

			if(null != ad){			
			
				onAdEvent("ad_showed");
				adLayout.setVisibility(View.VISIBLE);
				if(adLayout.getChildCount()<=0){
					adLayout.addView(ad);
				}
				ad.bindAd();
				adLayout.setOnClickListener(new AdClickListener3(this));
			}else{
				onAdEvent("ad_failed");
			}

		}else {
			onAdEvent("ad_failed");
			adLayout.removeAllViews();
			adLayout.setVisibility(View.GONE);
		}
		
		cameraBtn = (ImageView) findViewById(R.id.single_selector_camera);
		cameraBtn.setOnClickListener(new CameraClickListener());
		galleryBtn = (ImageView) findViewById(R.id.single_selector_gallery);
		galleryBtn.setOnClickListener(new GalleryClickListener());

		findViewById(R.id.back_container).setOnClickListener(
				new ActivityBackClickListener(this));

		selectDirBtn = (ImageView) findViewById(R.id.selectDoc);
		findViewById(R.id.selectDoc_container).setOnClickListener(
				new SelectDirClickListener(this));
		lv.setOnItemClickListener(new PhotoSelectItemClickListener(this));

		LocalMediaLoader loader = new LocalMediaLoader();
		// The app name without spaces picks the base folder: if it equals bucketPath, the folder
		// is at the storage root, otherwise it is under DCIM. With the default Camera and an app
		// named My Album, the path is DCIM/Camera.
		String str = getString(R.string.app_name);
		str = str.replace(" ", "");
		String folderPath;
		if (str.equals(bucketPath)) {
			folderPath = Environment.getExternalStorageDirectory().toString()
					+ File.separator + bucketPath;
		} else {
			folderPath = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DCIM).toString()
					+ File.separator + bucketPath;
		}

		MediaResult result = loader.load(this, folderPath);

		if (result == null) {
			// 自定义文件夹不存在，改用默认的 Camera 文件夹
			bucketPath = "Camera";
			result = loader.load(this, Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DCIM).toString()
					+ File.separator + bucketPath);
		} else {
			// 自定义文件夹存在的情况
			titleText.setText(bucketPath);
		}

		if (result != null) {

			List<List<BMImageMediaItem>> resList = result
					.getBuckets();
			List<BMImageMediaItem> photoList = null;

			if (resList.size() == 0) {
				// fall back to the Pictures folder
				MediaResult picResult = loader
						.load(this,
								Environment
										.getExternalStoragePublicDirectory(
												Environment.DIRECTORY_PICTURES)
										.toString());
				if (picResult != null)
					resList = picResult.getBuckets();
			}
			// If Pictures is empty too and there is no adapter, a full load starts and fills the
			// grid later. If an adapter exists, only album 0 gets the camera item and the grid is
			// left as it is.
			if (resList.size() == 0) {
				if (adapter == null) {
					pendingShow = true;
					loadMedia();
					return;
				}
				photoList = (List<BMImageMediaItem>) adapter.getItem(0);
				if (needCamera && photoList.size() > 0
						&& !photoList.get(0).isCameraItem()) {
					BMImageMediaItem cam = new BMImageMediaItem();
					cam.setCameraItem(true);
					photoList.add(0, cam);
				}
				return;
			}

			photoList = resList.get(0);

			if (needCamera && photoList.size() > 0
					&& !photoList.get(0).isCameraItem()) {
				BMImageMediaItem cam = new BMImageMediaItem();
				cam.setCameraItem(true);
				photoList.add(0, cam);
			}

			// Only this path gives the fragment the ad view; the grid made in onMediaLoaded gets
			// none.
			if (resList.size() != 0 && fragmentData == null) {

				fragmentData = PhotoGridFragment.newInstance(
						photoColumn, adType, photoRow);
				fragmentData.setFixedGrid(true);
				fragmentData.setContext(this);
				getSupportFragmentManager().beginTransaction()
						.add(R.id.container, fragmentData)
						.commitAllowingStateLoss();
				fragmentData.setChooseListener(this);
				fragmentData.setAdView(ad);
				fragmentData.setPhotos(photoList, false);

			} else {
				if (resList.size() == 0 || fragmentData == null) {
					if (photoList.size() > 0 && fragmentData == null) {
						fragmentData = PhotoGridFragment.newInstance(
								photoColumn, adType, photoRow);
						fragmentData.setFixedGrid(true);
						fragmentData.setContext(this);
						fragmentData.setChooseListener(this);
						fragmentData.setPhotos(photoList, false);
						getSupportFragmentManager().beginTransaction()
								.add(R.id.container, fragmentData)
								.commitAllowingStateLoss();
						return;
					}
					if (photoList.size() <= 0 || fragmentData == null)
						return;
				}
				// An existing grid is refilled in place with setPhotos(..., true) and shown again.
				fragmentData.releaseAdapter();
				fragmentData.setContext(this);
				fragmentData.setPhotos(photoList, true);
				getSupportFragmentManager().beginTransaction()
						.show(fragmentData).commitAllowingStateLoss();
			}
		}

	}

	/**
	 * Only stores the flag; it takes effect the next time onMediaLoaded shows the album list.
	 */
	public void setDocSelectorVisible(boolean isShowed) {
		isDirSelectorShowed = isShowed;

	}

	public void setPhotoColumn(int i) {
		photoColumn = i;
	}

	public void setPhotoRow(int i) {
		photoRow = i;
	}

}
