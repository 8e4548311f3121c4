/*
 * Hosts a single-photo editor that shows one picture on a canvas view under a text and sticker
 * layer, with a bottom toolbar of tools. onCreate builds the views, starts ad loading, turns the
 * incoming uri into a file uri where it can, and loads a downsampled bitmap through getImageSize
 * and AsyncBitmapLoader. onBitmapReady then installs that bitmap on the canvas and lays the canvas
 * out. Slide-in bars live in overlayPanel and are closed together by hideAllPanels, while
 * full-screen tools live in toolPanel and are closed by clearOverlays; each panel field is
 * non-null only while its view is shown. Saving composes resultBitmap from the canvas and the text
 * layer and hands it to ImageSaver, with the saving flag blocking overlapping saves.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdRegistry;
import com.umeng.analytics.MobclickAgent;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.effect.image.core.EffectProcessor;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.instatextview.textview.TextResourceManager;
import org.galmerix.lib.activity.HostActivity;
import org.galmerix.lib.activity.WaitDialogFragment;
import org.galmerix.lib.bitmap.output.save.BMSaveDIR;
import org.galmerix.lib.filter.gpu.adjust.GPUImageAdjustFilter;
import org.galmerix.lib.filter.gpu.father.GPUImageFilter;
import org.galmerix.lib.filter.gpu.father.GPUImageFilterGroup;
import org.galmerix.lib.bitmaputil.AsyncBitmapLoader;
import org.galmerix.lib.bitmap.BitmapUtil;
import org.galmerix.lib.imageutil.ExifUtil;
import org.galmerix.lib.media.BMMediaItemRes;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.service.BMImageMediaItem;
import org.galmerix.lib.sticker.drawonview.BMStickerCanvasView;
import org.galmerix.lib.util.DisplayUtil;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.widget.label.ISShowTextStickerView;
import photogrid.photoeditor.makeupsticker.ad.AdTaskStub;
import photogrid.photoeditor.makeupsticker.ad.NativeAdDialog;
import photogrid.photoeditor.makeupsticker.application.PhotoMakerupApplication;
import photogrid.photoeditor.makeupsticker.background.MaterialLoader;
import photogrid.photoeditor.bcollage.widget.collage.ViewTemplateAdjust;
import photogrid.photoeditor.makeupsticker.colorgallery.ColorGalleryView;
import photogrid.photoeditor.makeupsticker.countdowntimer.view.ShowMessage;
import photogrid.photoeditor.makeupsticker.lib.filterbar.SquareUIFilterView;
import photogrid.photoeditor.makeupsticker.markers.Marker;
import photogrid.photoeditor.makeupsticker.save.ImageSaver;
import photogrid.photoeditor.makeupsticker.square.BitmapListener;
import photogrid.photoeditor.makeupsticker.square.adjust.AdjustValues;
import photogrid.photoeditor.makeupsticker.square.adjust.SquareAdjustBarView;
import photogrid.photoeditor.makeupsticker.square.bg.SquareBgGroupBarNewView;
import photogrid.photoeditor.makeupsticker.square.curve.CurveAdjustBar;
import photogrid.photoeditor.makeupsticker.square.makeup.BeautyFunView;
import photogrid.photoeditor.makeupsticker.util.EventLogger;
import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;
import photogrid.photoeditor.makeupsticker.stickervertical.VerStickerView;
import photogrid.photoeditor.makeupsticker.view.CompletionCallback;
import photogrid.photoeditor.makeupsticker.view.FitView;
import photogrid.photoeditor.makeupsticker.view.SingleFitOpView;
import photogrid.photoeditor.makeupsticker.view.SizeViewRename;
import photogrid.photoeditor.makeupsticker.widget.SquareEditBarView;
import photogrid.photoeditor.makeupsticker.widget.crop.CropActivity;
import photogrid.photoeditor.makeupsticker.widget.label.InstaTextView2;
import photogrid.photoeditor.makeupsticker.home.mainscreen.MainActivityA;

public class SquareActivity extends HostActivity implements ColorGalleryView.OnIndexSelectedListener, BitmapListener, Marker {

	private CurveAdjustBar curveBar;
	NativeAdDialog adHelper;
	AdInfo adBanner2;
	private AdTaskStub pendingAdTask;
	private ShowMessage messageView;
	private SingleFitOpView singleFitView;
	private SquareEditBarView editBar;
	private SquareBgGroupBarNewView bgBar;
	/**
	 * Image long side over short side, refreshed from canvasView.getFullScale() before layout; it
	 * stays 1 until then.
	 */
	float fullScale = 1f;
	private Bitmap tempBitmap1;
	private Bitmap tempBitmap2;
	private Bitmap tempBitmap3;
	private Bitmap tempBitmap4;
	BMWBRes wbRes;
	String outputPath;
	AdInfo adBanner;
	int imageWidth;
	int imageHeight;
	private SquareUIFilterView filterView;
	String functionName;
	SizeViewRename canvasView;
	private BMStickerCanvasView stickerCanvas;
	private Uri imageUri;
	ViewGroup adView;
	Bitmap currentBitmap;
	CropActivity cropActivity;
	Bitmap resultBitmap;
	View blurButton;
	TextView blurLabel;
	private FrameLayout panelFrame;
	View editButton;
	InstaTextView2 textView;
	TextView editLabel;
	FrameLayout bottomPanel;
	View adjustButton;
	private FrameLayout overlayPanel;
	TextView adjustLabel;
	View filterButton;
	TextView filterLabel;
	private BeautyFunView beautyView;
	View stickerButton;
	private SquareAdjustBarView adjustBar;
	TextView stickerLabel;
	View effectButton;
	private GPUImageFilterGroup filterGroup;
	View curveButton;
	private List<Uri> tempDraw;
	View beautyButton;
	private FrameLayout toolPanel;
	View fitButton;
	private VerStickerView stickerView;
	FrameLayout adLayout;
	Uri pendingUri;
	private ViewTemplateAdjust stickerAdjust;
	boolean strawEnabled = false;
	private InstaFilterItem filterItem = null;
	private int saveQuality = 100;
	/**
	 * One AdjustValues instance handed to every new adjust bar, so slider settings survive closing
	 * and reopening the bar.
	 */
	private AdjustValues adjustParams = new AdjustValues();
	private List<Uri> uriList = new ArrayList<>();
	/**
	 * Loaded bitmaps; the filter tool falls back to entry 0 when currentBitmap is gone, and result
	 * code 516 resets the list to the new bitmap alone.
	 */
	List<Bitmap> bitmapHistory = new ArrayList<>();
	private int tabIndex = 0;
	private int subTabIndex = 0;
	private View currentView = null;
	int mode = 0;
	boolean effectChanged = false;
	boolean bgChanged = false;
	boolean stickerMode = false;
	boolean blurChanged = false;
	boolean filterChanged = false;
	private boolean resumed = false;
	private boolean returnedFromEdit = false;
	boolean pinchBlur = false;
	boolean sizeChanged = false;
	private int canvasHeight = 0;
	float zoomScale = 1.0F;
	boolean stickerOpen = false;
	boolean needsRedraw = false;
	private boolean resourceLoaded = false;
	boolean filterAdEnabled = false;
	/**
	 * Receives message 19 from handleSaveError.
	 */
	Handler mHandler = new ToastMessageHandler(this);
	/**
	 * Toolbar button that currently carries the highlight, with its label below; selectTab keeps
	 * both.
	 */
	View selectedView = null;
	TextView selectedLabel = null;
	boolean closing = false;
	/**
	 * Set by saveImage and cleared by handleSaveError or onResume; while true, further save
	 * requests are ignored.
	 */
	private boolean saving = false;
	EffectProcessor effectProcessor = null;
	float blurAmount = 0.0F;
	boolean filtering = false;
	boolean cancelled = false;
	boolean zoomed = false;
	boolean needRefreshAd = false;
	Handler uiHandler = new Handler();
	boolean fitToScreen = true;
	FitView.FitState fitState;
	/**
	 * Chained assignment: both fitState and pendingFitState start at ORIGINAL.
	 */
	FitView.FitState pendingFitState = fitState = FitView.FitState.ORIGINAL;
	/**
	 * Height over width ratio used by layoutImageView when not fitting to screen; 1 gives a square
	 * canvas.
	 */
	float fitScale = 1.0F;
	float zoomLimit = 1.0F;
	BMWBRes wbResExtra = null;
	int filterIndex = 0;
	boolean loadingDone = false;
	boolean imageLoaded = false;
	boolean bgFlag = false;
	int panelMode = 0;
	WaitDialogFragment waitDialog;

	/**
	 * Opens the adjust bar, or closes it when it is already open.
	 */
	class AdjustClickListener implements View.OnClickListener {
		final SquareActivity activity = SquareActivity.this;
		GPUImageFilter adjustFilter;

		@Override
		public void onClick(View v) {
			EventLogger.logClick(SquareActivity.this, "adjust");
			disableStraw();
			// A second click on Adjust finds the bar still open and only closes everything.
			if (adjustBar != null) {
				hideAllPanels(true);
				return;
			}
			hideAllPanels(true);
			hideBottomPanel();
			// The new bar receives the shared adjustParams and filterGroup, so it continues from
			// the values set last time.
			adjustBar = new SquareAdjustBarView(SquareActivity.this);
			adjustBar.setSquareAdjustParams(adjustParams);
			adjustBar.setFilterGroup(filterGroup);
			adjustFilter = canvasView.getCurAdjustFilter();
			adjustBar.setOnAdjustBarViewListener(new SquareAdjustListener(this));
			// Guards against adding the same view twice; the pattern strip is hidden while a bar
			// covers it, and hideAllPanels shows it again.
			if (overlayPanel.indexOfChild(adjustBar) < 0) {
				overlayPanel.addView(adjustBar);
				findViewById(R.id.rl_pattern).setVisibility(View.INVISIBLE);
			}
			// Slides up from 160 dp below its place over 200 ms.
			adjustBar.startAnimation(createSlideInAnimation(160));
		}
	}

	class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			handleBack();
		}
	}

	/**
	 * Opens the beauty tool full screen over the toolbar, working on currentBitmap; clearOverlays
	 * first removes any other full-screen tool.
	 */
	class BeautyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			clearOverlays();
			if (beautyView == null) {
				beautyView = new BeautyFunView(SquareActivity.this, currentBitmap);
				beautyView.setBarViewControlListener(SquareActivity.this);
				toolPanel.addView(beautyView);
				// Sized to the whole screen so it covers the editor.
				beautyView.getLayoutParams().height = DisplayUtil.getScreenHeight(SquareActivity.this);
				beautyView.getLayoutParams().width = DisplayUtil.getScreenWidth(SquareActivity.this);
			}
		}
	}

	/**
	 * Width and height pair returned by getImageSize; -1 in both means the image could not be
	 * read.
	 */
	public class ImageSize {
		int width;
		int height;

		ImageSize(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getHeight() {
			return height;
		}

		public int getWidth() {
			return width;
		}
	}

	class BlurClickListener implements View.OnClickListener {

		/**
		 * Only decides whether the click is logged; the panel opens either way.
		 */
		boolean blurEnabled = false;

		public BlurClickListener(boolean blurEnabled) {
			this.blurEnabled = blurEnabled;
		}

		@Override
		public void onClick(View v) {

			if (blurEnabled) {
				EventLogger.logClick(SquareActivity.this, "blur");
			}

			disableStraw();
			// Captured before hideAllPanels nulls bgBar, so a second click on this button closes
			// the bar.
			boolean wasOpen = bgBar != null;
			hideBottomPanel();
			hideAllPanels(true);

			if (wasOpen) {
				return;
			}

			// The FIT state unlocks touch and makes the canvas background visible, which is what
			// this bar edits.
			if (pendingFitState != FitView.FitState.FIT) {
				pendingFitState = FitView.FitState.FIT;
				setFitState(pendingFitState);
			}

			bgBar = new SquareBgGroupBarNewView(SquareActivity.this, effectProcessor);
			bgBar.setOnBgGroupClickedListener(new SquareBgListener(SquareActivity.this));
			if (overlayPanel.indexOfChild(bgBar) < 0) {
				overlayPanel.addView(bgBar);
				findViewById(R.id.rl_pattern).setVisibility(View.INVISIBLE);
			}
			bgBar.startAnimation(createSlideInAnimation(160));
		}

	}

	class CurveClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The first curve click dismisses the guide for good; initViews hides it whenever the
			// pref key is stored at all.
			if (SquareActivity.this.findViewById(R.id.user_guide_file_name).getVisibility() == View.VISIBLE) {
				PrefsHelper.put(SquareActivity.this, PrefsHelper.FILE_NAME, PrefsHelper.KEY_GUIDE, "false");
				SquareActivity.this.findViewById(R.id.user_guide_file_name).setVisibility(View.GONE);
			}
			// Closes other full-screen tools first; the curve bar receives currentBitmap and
			// reports back through this activity's BitmapListener methods.
			clearOverlays();
			if (curveBar == null) {
				curveBar = new CurveAdjustBar(SquareActivity.this, currentBitmap);
				curveBar.setBarViewControlListener(SquareActivity.this);
				toolPanel.addView(curveBar);
				curveBar.getLayoutParams().height = DisplayUtil.getScreenHeight(SquareActivity.this);
				curveBar.getLayoutParams().width = DisplayUtil.getScreenWidth(SquareActivity.this);
			}
		}
	}

	class EditClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			EventLogger.logClick(SquareActivity.this, "edit");
			disableStraw();
			// Read before hideAllPanels nulls editBar, so the button toggles the bar.
			boolean wasOpen = editBar != null;
			hideAllPanels(true);
			hideBottomPanel();
			if (wasOpen) {
				editBar = null;
				hideAllPanels(true);
				return;
			}
			if (editBar == null) {
				editBar = new SquareEditBarView(SquareActivity.this);
				if (canvasView != null) {
					// Fill type 1 matches a fit-to-screen canvas and 2 any other display type;
					// refreshDisplayState keeps this in step when the type toggles.
					if (canvasView.getDisplayType() == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN) {
						if (editBar != null)
							editBar.setFillScaleType(1);
					} else {
						if (editBar != null)
							editBar.setFillScaleType(2);
					}
				}

				editBar.setOnSizeEditBarViewListener(new SquareEditListener(SquareActivity.this));
			}
			if (overlayPanel.indexOfChild(editBar) < 0) {
				overlayPanel.addView(editBar);
				findViewById(R.id.rl_pattern).setVisibility(View.INVISIBLE);
			}
			// A shorter slide, 70 dp, than the other bars.
			editBar.startAnimation(createSlideInAnimation(70));
		}
	}

	class FilterClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			EventLogger.logClick(SquareActivity.this, "filter");
			disableStraw();
			// Captured before hideAllPanels releases and nulls filterView, so a second click only
			// closes the bar.
			boolean wasOpen = filterView != null;
			hideAllPanels(true);
			hideBottomPanel();
			if (wasOpen) {
				hideAllPanels(true);
				return;
			}
			// Thumbnail source in order of preference: currentBitmap, then the first history
			// entry, then a fresh load from imageUri capped at 1200 px. When none applies
			// filterView stays null and nothing opens.
			Bitmap source = currentBitmap;
			if (currentBitmap != null && !currentBitmap.isRecycled()) {
				filterView = new SquareUIFilterView(SquareActivity.this, filterIndex);
			} else if (bitmapHistory != null && bitmapHistory.size() > 0
					&& bitmapHistory.get(0) != null && !bitmapHistory.get(0).isRecycled()) {
				source = bitmapHistory.get(0);
				filterView = new SquareUIFilterView(SquareActivity.this, filterIndex);
			} else if (imageUri != null) {
				currentBitmap = BitmapUtil.loadSampledBitmap(SquareActivity.this, imageUri, 1200);
				source = currentBitmap;
				filterView = new SquareUIFilterView(SquareActivity.this, filterIndex);
			}
			if (filterView == null) {
				return;
			}
			// Thumbnails are 58 dp divided by 1.5; at density 3 that is 174 / 1.5 = 116 px square.
			double iconSize = getResources().getDisplayMetrics().density * 58.0F;
			int size = (int) (iconSize / 1.5);
			Bitmap bitmap = BitmapUtil.scaleBitmap(source, size, size);
			filterView.setFiterBitmap(bitmap);
			// The filter bar gets no ad object, only the filterAdEnabled flag.
			filterView.setFilterBarAd(null, filterAdEnabled);
			filterView.setOnSquareUiFilterToolBarViewListener(new FilterBarListener(SquareActivity.this));
			if (overlayPanel.indexOfChild(filterView) < 0) {
				overlayPanel.addView(filterView);
				findViewById(R.id.rl_pattern).setVisibility(View.INVISIBLE);
			}
			filterView.startAnimation(createSlideInAnimation(160));
		}
	}

	private class FitClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			EventLogger.logClick(SquareActivity.this, "fit");
			disableStraw();
			toggleSingleFit();
		}
	}

	/**
	 * Clears and hides the ad view, composes resultBitmap, then saves without leaving the screen.
	 */
	class SaveClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			EventLogger.logEvent(SquareActivity.this, "edit_save");
			hideAllPanels(true);
			findViewById(R.id.layout_adview).setVisibility(View.INVISIBLE);
			FrameLayout frame = (FrameLayout) findViewById(R.id.layout_adview);
			frame.removeAllViews();
			composeResultBitmap();
			saveImage(false);
		}
	}

	class StickerClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			EventLogger.logClick(SquareActivity.this, "sticker");
			// Sticker button goes through selectTab, which only removes the previous highlight and
			// does not highlight this button.
			selectTab(v, stickerLabel);
			showStickerPanel(true);
		}
	}

	/**
	 * Toggles the fit panel; the panel is told whether the image is portrait, and a square image
	 * counts as portrait.
	 */
	private void toggleSingleFit() {
		boolean wasOpen = singleFitView != null;
		hideAllPanels(true);
		hideBottomPanel();
		if (canvasView == null) {
			return;
		}
		// Refreshed here so the panel and later layouts use the ratio of the image now on the
		// canvas.
		fullScale = canvasView.getFullScale();
		if (wasOpen) {
			singleFitView = null;
		} else {
			singleFitView = new SingleFitOpView(this, fitState, fitScale, imageWidth <= imageHeight);
			singleFitView.setOnSingleFitLayoutViewListener(new SquareFitViewCallback(this));
			if (overlayPanel.indexOfChild(singleFitView) < 0) {
				overlayPanel.addView(singleFitView);
				findViewById(R.id.rl_pattern).setVisibility(View.INVISIBLE);
			}
			singleFitView.startAnimation(createSlideInAnimation(170));
		}
	}

	/**
	 * Turns off colour picking on the canvas; every tool opening calls this so a pending pick
	 * never carries into another tool.
	 */
	private void disableStraw() {
		strawEnabled = false;
		if (canvasView != null) {
			canvasView.setStrawable(false);
		}
	}

	private void hideBottomPanel() {
		bottomPanel.setVisibility(View.GONE);
	}

	@SuppressLint("WrongViewCast")
	private void initViews() {

		adLayout = (FrameLayout) findViewById(R.id.ll_ad);
		// The ad strip shows only when the application's started flag is set.
		if (PhotoMakerupApplication.started) {
			adLayout.setVisibility(View.VISIBLE);
		} else {
			adLayout.setVisibility(View.GONE);
		}

		fitButton = findViewById(R.id.photo_adjust_btn);
		fitButton.setOnClickListener(new FitClickListener());

		findViewById(R.id.iv_back).setOnClickListener(new BackClickListener());
		findViewById(R.id.iv_right).setOnClickListener(new SaveClickListener());

		((RelativeLayout.LayoutParams) findViewById(R.id.layout_adview).getLayoutParams()).bottomMargin = 0;

		blurLabel = (TextView) findViewById(R.id.bg_label);

		blurButton = findViewById(R.id.btn_bg);
		blurButton.setOnClickListener(new BlurClickListener(true));

		editLabel = (TextView) findViewById(R.id.size_label);

		editButton = findViewById(R.id.btn_size);
		editButton.setOnClickListener(new EditClickListener());

		adjustLabel = (TextView) findViewById(R.id.adjust_label);

		adjustButton = findViewById(R.id.iv_adjust);
		adjustButton.setOnClickListener(new AdjustClickListener());

		filterLabel = (TextView) findViewById(R.id.filter_label);

		filterButton = findViewById(R.id.iv_filter);
		filterButton.setOnClickListener(new FilterClickListener());

		stickerLabel = (TextView) findViewById(R.id.tv_sticker_label);

		stickerButton = findViewById(R.id.iv_sticker);
		stickerButton.setOnClickListener(new StickerClickListener());

		if (PrefsHelper.get(this, PrefsHelper.FILE_NAME, PrefsHelper.KEY_GUIDE) != null) {
			findViewById(R.id.user_guide_file_name).setVisibility(View.GONE);
		}

		curveButton = findViewById(R.id.iv_curve);
		curveButton.setOnClickListener(new CurveClickListener());

		beautyButton = findViewById(R.id.iv_beauty);
		beautyButton.setOnClickListener(new BeautyClickListener());

		toolPanel = (FrameLayout) findViewById(R.id.fl_effective);
		panelFrame = (FrameLayout) findViewById(R.id.ll_ad_content);
		bottomPanel = (FrameLayout) findViewById(R.id.rl_title_bar);
		overlayPanel = (FrameLayout) findViewById(R.id.rl_sticker);

		TextResourceManager.init(this);

		textView = (InstaTextView2) findViewById(R.id.instaView2);
		// The Text tab adds texts through the text layer's own button, as the free collage does; the other screens holding that layer keep it hidden.
		textView.findViewById(R.id.add_text_button).setVisibility(View.VISIBLE);

		stickerCanvas = (BMStickerCanvasView) findViewById(R.id.instaSticker);
		// Prepared before the text layer's view is wired to it below.
		stickerCanvas.prepare();

		TextView textStickerLabel = (TextView) findViewById(R.id.label_text_sticker);

		effectButton = findViewById(R.id.btn_edit);
		effectButton.setOnClickListener(new TextStickerClickListener(this, textStickerLabel));

		// initViews runs in onCreate before loadImage, so imageWidth and imageHeight are still 0
		// and fullScale is 1. The else branch below therefore runs: on a 1080 x 1920 screen at
		// density 3, dialogHeight = 1920 - 342 - 30 = 1548 and offsetTop = 150 + (1548 - 1080) / 2
		// = 384.
		int size = DisplayUtil.getScreenWidth(this);
		int offsetTop;

		if (fitToScreen) {
			// Screen height minus 114 dp of bars and 30 px of margin; offsetTop adds 50 dp for the
			// top bar and centres the canvas in what is left.
			int dialogHeight = DisplayUtil.getScreenHeight(this) - DisplayUtil.dip2px(this, 114) - 30;
			if (imageHeight > imageWidth) {
				int height = (int) (size * fullScale);
				if (height > dialogHeight) {
					canvasHeight = dialogHeight;
				} else {
					canvasHeight = height;
				}
				int currentHeight = canvasHeight;
				float currentScale = fullScale;
				offsetTop = DisplayUtil.dip2px(this, 50) + (dialogHeight - canvasHeight) / 2;
			} else {
				int height = (int) (size / fullScale);
				canvasHeight = size;
				offsetTop = DisplayUtil.dip2px(this, 50) + (dialogHeight - height) / 2;
			}
		} else {
			canvasHeight = DisplayUtil.getScreenHeight(this) - DisplayUtil.dip2px(this, 114);
			int dialogHeight = DisplayUtil.dip2px(this, 50);
			offsetTop = (canvasHeight - size) / 2 + dialogHeight;
		}

		// The middle container is made a square one screen width on a side, pushed down by
		// offsetTop.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(R.id.rl_mid).getLayoutParams();

		params.width = size;
		params.height = size;
		params.topMargin = offsetTop;

		findViewById(R.id.rl_mid).setOnTouchListener(new NoOpTouchListener(this));

		canvasView = (SizeViewRename) findViewById(R.id.ding);
		canvasView.setSizeRotationEnable(true);
		canvasView.setSizeScaleEnable(true);
		canvasView.setDefaultBackground();

		if (canvasView != null) {
			// Cross-links the text layer's display view and the sticker canvas so each can call
			// the other.
			ISShowTextStickerView stickerView = (ISShowTextStickerView) textView.getShowTextView();
			stickerCanvas.setStickerCallBack(stickerView);
			stickerView.setStickerCanvasView(stickerCanvas);
		}

		// The group starts with one adjust filter at 0, which the adjust bar later receives
		// through setFilterGroup.
		List<GPUImageFilter> filterList = new LinkedList<>();
		filterList.add(new GPUImageAdjustFilter(0.0F));
		filterGroup = new GPUImageFilterGroup(filterList);

		messageView = (ShowMessage) findViewById(R.id.msgTextView);

		if (tempDraw == null) {
			tempDraw = new ArrayList<Uri>();
		}

		// Every edit flag starts cleared for the newly opened image.
		blurChanged = false;
		filterChanged = false;
		effectChanged = false;
		bgChanged = false;
		stickerMode = false;
		strawEnabled = false;
		needsRedraw = true;
		sizeChanged = false;

		MaterialLoader.cacheMaterials(SquareActivity.this, "background");

		layoutControls();
	}

	final void showBottomPanel() {
		bottomPanel.setVisibility(View.VISIBLE);
	}

	private void layoutControls() {
		layoutToolbarButtons();
	}

	@SuppressLint("WrongViewCast")
	private void layoutToolbarButtons() {

		// The toolbar holds 11 button slots, each a fifth and a half of the screen wide
		int conWidth = (int) (DisplayUtil.getScreenWidth(this) / 5.5F) * 11;
		// Width is rounded to whole slots before multiplying: on a 1080 px screen, 1080 / 5.5 =
		// 196.36 becomes 196, so the row is 2156 px and each button 196 px, and the row scrolls
		// past the screen edge.
		findViewById(R.id.rl_bot).getLayoutParams().width = conWidth;
		findViewById(R.id.rl_bot).requestLayout();
		int btnWidth = conWidth / 11;

		findViewById(R.id.photo_adjust_btn).getLayoutParams().width = btnWidth;
		findViewById(R.id.btn_bg).getLayoutParams().width = btnWidth;
		findViewById(R.id.iv_adjust).getLayoutParams().width = btnWidth;
		findViewById(R.id.iv_filter).getLayoutParams().width = btnWidth;
		findViewById(R.id.btn_size).getLayoutParams().width = btnWidth;
		findViewById(R.id.iv_sticker).getLayoutParams().width = btnWidth;
		findViewById(R.id.btn_edit).getLayoutParams().width = btnWidth;
		findViewById(R.id.iv_curve).getLayoutParams().width = btnWidth;
		findViewById(R.id.iv_beauty).getLayoutParams().width = btnWidth;

		// Text and sticker layers start hidden; the Text tab and the back key show the text layer
		// again.
		textView.setVisibility(View.INVISIBLE);
		stickerCanvas.setVisibility(View.INVISIBLE);

	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		// Result codes pick the action. 512, 513 and 516 take the bitmap another screen left in
		// the application's shared slot; 273 returns to the home screen; 517 loads the returned
		// uri; 1638 and 1640 reload the sticker panel.
		if (resultCode == 257) {
			returnedFromEdit = true;
		} else if (resultCode == 512 || resultCode == 513) {
			Bitmap tempBitmap = PhotoMakerupApplication.getSharedBitmap();
			if (tempBitmap == null || tempBitmap.isRecycled()) {
				return;
			}
			// Skips the swap when the shared bitmap already is currentBitmap, which would
			// otherwise be recycled while still shown.
			if (tempBitmap != currentBitmap) {
				if (canvasView != null) {
					canvasView.setPictureImageBitmap(tempBitmap, false);
				}
				recycleBitmap(currentBitmap);
				currentBitmap = tempBitmap;
				needsRedraw = true;
			}
			// Empties the shared slot so onDestroy does not recycle a bitmap this screen now owns.
			PhotoMakerupApplication.setSharedBitmap(null);
		} else if (resultCode == 273) {
			finish();
			Intent i = new Intent();
			i.setClass(this, MainActivityA.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("backhome", true);
			startActivity(i);
		} else if (resultCode == 516) {
			Bitmap tempBitmap = PhotoMakerupApplication.getSharedBitmap();
			if (tempBitmap == null || tempBitmap.isRecycled()) {
				// With no new bitmap, keeps the current one when it is still usable; otherwise the
				// user is sent back to pick a photo and this screen closes.
				if (canvasView != null && currentBitmap != null && !currentBitmap.isRecycled()) {
					canvasView.setPictureImageBitmap(currentBitmap, false);
					return;
				}
				Intent it = new Intent(this, SinglePhotoSelectorActivity.class);
				it.putExtra("isShowIndex", false);
				startActivity(it);
				finish();
				return;
			}
			if (tempBitmap != currentBitmap) {
				if (canvasView != null) {
					canvasView.setPictureImageBitmap(tempBitmap, false);
				}
				if (bitmapHistory == null) {
					bitmapHistory = new ArrayList<Bitmap>();
				}
				// History restarts with the returned bitmap as its only entry.
				bitmapHistory.clear();
				recycleBitmap(currentBitmap);
				currentBitmap = tempBitmap;
				bitmapHistory.add(currentBitmap);
				needsRedraw = true;
			}
			PhotoMakerupApplication.setSharedBitmap(null);
		} else if (resultCode == 517) {
			// finishOnFailed is false, so an unreadable uri leaves the screen as it is.
			loadImage(data.getData(), false);
		} else if (resultCode == 1638 || resultCode == 1640) {
			if (stickerView != null) {
				stickerView.setNormalShow(false);
				stickerView.reload();
			}
		}
	}

	@Override
	public void onCancel() {
		clearOverlays();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.square);

		Log.i("SquareMaker", "onCreate");

		// Views must exist before any load, because onBitmapReady writes into canvasView.
		initViews();

		setupAdsAndHelper();
		initAds();

		adView = (ViewGroup) findViewById(R.id.layout_square);

		Intent it = getIntent();

		// Uri sources in order: the SelectPicturePath2 extra, the uri extra, then the intent data.
		imageUri = it.getParcelableExtra("SelectPicturePath2");

		if (imageUri == null) {
			imageUri = it.getParcelableExtra("uri");
		}

		if (imageUri == null) {
			imageUri = it.getData();
		}

		if (imageUri != null) {
			// Any failure while resolving, including a null path reaching new File(null), leaves
			// imageUri as given.
			try {
				resolveImageUri();
			} catch (Exception e) {
			}

			loadImage(imageUri, true);
		}

		// Read after loading starts; runPendingFunction later uses it to run a requested tool
		// after a 500 ms delay.
		functionName = it.getStringExtra("function_name");

	}

	/**
	 * On API 19 and above, rewrites imageUri into a file uri built from the MediaStore _data
	 * column. Media documents have ids such as "image:42", so the part after the colon becomes the
	 * _id selection; download documents use the whole id as a number. Other authorities and
	 * non-content schemes return early with imageUri unchanged.
	 */
	private void resolveImageUri() {
		if (Build.VERSION.SDK_INT >= 19) {
			// 4.4及以上系统使用这种方法处理照片
			Uri uri;
			if (DocumentsContract.isDocumentUri(this, imageUri)) {
				// 如果是document类型的uri，则用通过document id来处理
				String docId = DocumentsContract.getDocumentId(imageUri);
				if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
					String selection = MediaStore.Images.Media._ID + "=" + docId.split(":")[1]; // 解析出数字格式的id
					uri = Uri.fromFile(new File(queryFilePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)));
				} else {
					if (!"com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
						return;
					}
					Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
							Long.valueOf(docId));
					uri = Uri.fromFile(new File(queryFilePath(contentUri, null)));
				}
			} else {
				// 如果是content类型的Uri
				if (!"content".equalsIgnoreCase(imageUri.getScheme())) {
					return;
				}
				uri = Uri.fromFile(new File(queryFilePath(imageUri, null)));
			}
			imageUri = uri;
		}
	}

	@Override
	protected void onDestroy() {

		// Each release step is wrapped so a failing one does not stop the bitmaps below from being
		// recycled.
		try {
			if (cropActivity != null) {
				cropActivity.release();
				cropActivity = null;
			}
		} catch (final Throwable e) {}

		try {
			if (Build.VERSION.SDK_INT > 14) {
				adHelper.onAdClosed();
			}
		} catch (Throwable e) {

		}

		currentView = null;

		recycleBitmap(tempBitmap1);
		recycleBitmap(tempBitmap2);
		recycleBitmap(tempBitmap3);
		recycleBitmap(tempBitmap4);

		hideAllPanels(true);

		// currentBitmap is recycled here only when the application feature flag is on.
		if (PhotoMakerupApplication.isFeatureEnabled()) {
			if (currentBitmap != null) {
				recycleBitmap(currentBitmap);
			}
		}

		// A bitmap still waiting in the shared slot belongs to no screen now, so it is taken and
		// recycled.
		currentBitmap = PhotoMakerupApplication.getSharedBitmap();

		if (currentBitmap != null) {
			PhotoMakerupApplication.setSharedBitmap(null);
			recycleBitmap(currentBitmap);
		}

		recycleBitmap(resultBitmap);

		if (editBar != null) {
			editBar = null;
		}

		if (canvasView != null) {
			canvasView.reset();
			disableStraw();
		}

		if (textView != null) {
			textView.release();
			textView = null;
		}

		if (tempDraw != null) {
			tempDraw.clear();
		}

		if (bitmapHistory != null) {
			// Removes index 0 size times, emptying the list while recycling each entry; entries
			// already recycled are skipped by recycleBitmap.
			int size = bitmapHistory.size();
			for (int i = 0; i < size; i++) {
				recycleBitmap(bitmapHistory.remove(0));
			}
		}

		if (filterView != null) {
			filterView.release();
			filterView = null;
		}

		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes first to an open crop view, which may consume it; then an open sticker panel
		// is closed and the text layer and toolbar shown again; otherwise the exit dialog appears.
		// The key is always reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (cropActivity != null) {

				if (cropActivity.handleBack()) {
					cropActivity = null;
					return true;
				} else {
					cropActivity = null;
				}

			}

			if (stickerView != null) {
				clearOverlays();
				textView.setVisibility(View.VISIBLE);
				showBottomPanel();
				return true;
			} else {
				handleBack();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		if (editBar != null) {
			editBar = null;
		}
		// Canvas resources are freed only while resourceLoaded is set, and the flag is cleared so
		// this happens once.
		if (resourceLoaded) {
			if (canvasView != null) {
				canvasView.releaseAll();
			}
			resourceLoaded = false;
		}
		System.gc();
		super.onPause();
	}

	@Override
	protected void onResume() {

		Log.i("SquareMaker", "onResume");

		super.onResume();
		MobclickAgent.onResume(this);
		// Re-allows saving after returning, for example from the share screen.
		saving = false;

		if (returnedFromEdit) {
			returnedFromEdit = false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Accepts null and already recycled bitmaps, so callers never need to check first.
	 */
	void recycleBitmap(Bitmap bmp) {
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
		}
	}

	/**
	 * Returns the _data column of the first row, or null when the query gives no cursor or no
	 * rows; the cursor is closed in every case.
	 */
	public String queryFilePath(Uri uri, String selection) {
		Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
		try {
			return cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)) : null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public void setupAdsAndHelper() {
		// Starts loading an ad with BackInAdlistener and prepares the native ad dialog helper with
		// its listener.
		AdRegistry.loadAd(PhotoMakerupApplication.getAppContext(), "YOUR_AD_PLACEMENT_ID", new BackInAdlistener(this));
		adHelper = new NativeAdDialog(this);
		adHelper.setListener(new AdDialogListener(this));
	}

	/**
	 * Switches the canvas to a blurred background at strength 0.2.
	 */
	public void applyBlurBackground() {

		blurChanged = true;
		pinchBlur = false;
		bgChanged = false;

		// Shrinks the image to 98% once, so the blurred border shows; refreshDisplayState clears
		// sizeChanged and may set it again.
		if (!sizeChanged) {
			canvasView.zoom(0.98F);
			sizeChanged = true;
		}

		strawEnabled = false;
		if (canvasView != null) {
			canvasView.setBlurBackground(0.2F);
		}

		needsRedraw = true;
	}

	/**
	 * Exceptions from the processor are printed, and the screen keeps its current image.
	 */
	public void processBitmap(final Bitmap bmp) {
		try {
			EffectProcessor.process(bmp, new ActivityCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Highlights one toolbar button. The sticker and text buttons only clear the previous
	 * highlight; clicking the highlighted button again flips its tag between "select" and "no";
	 * any other button takes the highlight from the previous one. Every branch leaves labels
	 * white, and the clicked view always becomes selectedView.
	 */
	void selectTab(final View view, final TextView label) {

		if (stickerButton == view || effectButton == view) {
			if (selectedView != null) {
				selectedView.setBackgroundDrawable(null);
				selectedView.setTag("no");
				selectedLabel.setTextColor(getResources().getColor(R.color.white));
			}

		} else {

			if (view == selectedView) {
				if (view.getTag().equals("select")) {
					view.setBackgroundDrawable(null);
					view.setTag("no");
				} else {
					view.setBackgroundResource(R.drawable.img_scheme_edit);
					view.setTag("select");
				}
				label.setTextColor(getResources().getColor(R.color.white));
			} else {
				if (selectedView != null) {
					selectedView.setBackgroundDrawable(null);
					selectedView.setTag("no");
					selectedLabel.setTextColor(getResources().getColor(R.color.white));
				}
				view.setBackgroundResource(R.drawable.img_scheme_edit);
				view.setTag("select");
				label.setTextColor(getResources().getColor(R.color.white));
			}
		}

		selectedView = view;
		selectedLabel = label;
	}

	void showStickerPanel(final boolean normal) {
		// clearOverlays runs first and nulls stickerView, so a fresh panel is built, added full
		// screen, and the text layer and toolbar are hidden behind it.
		clearOverlays();
		if (stickerView != null) {
			textView.setVisibility(View.INVISIBLE);
			bottomPanel.setVisibility(View.GONE);
			return;
		}

		ISShowTextStickerView showTextView = (ISShowTextStickerView) textView.getShowTextView();
		stickerView = new VerStickerView(this, normal);
		textView.setVisibility(View.INVISIBLE);
		hideBottomPanel();
		toolPanel.addView(stickerView);
		stickerView.setOnStickerNewChooseListener(new StickerPanelListener(this));
	}

	/**
	 * Shows bmp on the canvas when it is usable; the previous currentBitmap is not recycled here.
	 */
	void setEditBitmap(Bitmap bmp) {

		currentBitmap = bmp;

		if (currentBitmap != null && !currentBitmap.isRecycled()) {
			canvasView.setPictureImageBitmap(currentBitmap);
		}

	}

	/**
	 * Starts yoffs dp below the final place and moves up to it; 160 dp at density 3 starts 480 px
	 * lower.
	 */
	private TranslateAnimation createSlideAnimation(int yoffs, int duration) {
		int pixels = DisplayUtil.dip2px(this, yoffs);
		TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F, pixels, 0.0F);
		translate.setDuration(duration);
		return translate;
	}

	private TranslateAnimation createSlideInAnimation(int yoffs) {
		return createSlideAnimation(yoffs, 200);
	}

	protected void loadAdBanner() {
		try {
			// Failures while starting the banner load are printed, and the screen goes on without
			// it.
			AdRegistry.loadAd(PhotoMakerupApplication.getAppContext(), "YOUR_AD_PLACEMENT_ID", new BannerAdListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back from the toolbar and from the back key lands here; the dialog's callback decides
	 * whether to leave.
	 */
	public void handleBack() {
		EventLogger.logEvent(this, "edit_back");
		showExitConfirm();
	}

	private void showExitConfirm() {
		BackSaveAdHelper.showBackSaveDialog(this, new ExitDialogCallback(this));
	}

	final void runPendingFunction() {
		if (!TextUtils.isEmpty(functionName)) {
			// The Handler binds to the calling thread's looper; nothing is posted when no function
			// was requested.
			new Handler().postDelayed(new PendingFunctionRunnable(this), 500L);
		}
	}

	@Override
	public void onIndexSelected(int color) {
		ColorDrawable drawable = new ColorDrawable(color);
		// The picked colour fills the square background as a plain colour.
		canvasView.setSquareBackground(drawable, SizeViewRename.BGType.COLOR);
	}

	/**
	 * Applies a fit state. ORIGINAL uses the fitted layout, locks touch and hides the background.
	 * FIT, LEFT and any other state use the free layout with touch unlocked. FIT returns at once;
	 * the others post a positioning task 100 ms later on the main looper, after this method has
	 * queued its layout changes.
	 */
	void setFitState(final FitView.FitState state) {
		pendingFitState = state;
		Handler handler;
		Runnable runnable;
		if (state == FitView.FitState.ORIGINAL) {
			layoutImageView(true);
			setTouchLocked(true);
			canvasView.setOriginal();
			handler = new Handler(getMainLooper());
			runnable = new OriginalZoomTask(this);
		} else if (state == FitView.FitState.FULL) {
			layoutImageView(false);
			setTouchLocked(false);
			handler = new Handler(getMainLooper());
			runnable = new FullCenterTask(this);
		} else {
			if (state == FitView.FitState.FIT) {
				layoutImageView(false);
				setTouchLocked(false);
				canvasView.setOriginal();
				return;
			}
			if (state == FitView.FitState.LEFT) {
				layoutImageView(false);
				setTouchLocked(false);
				canvasView.setOriginal();
				handler = new Handler(getMainLooper());
				runnable = new LeftAlignTask(this);
			} else {
				layoutImageView(false);
				setTouchLocked(false);
				canvasView.setOriginal();
				handler = new Handler(getMainLooper());
				runnable = new RightAlignTask(this);
			}
		}
		handler.postDelayed(runnable, 100L);
	}

	/**
	 * Sizes the canvas for a height over width ratio. On a 1080 x 1920 screen at density 3 with
	 * the bottom bar shown, the room is 1920 - 342 = 1578 px: scale 1.5 wants 1620 px, so the
	 * width shrinks to 1578 / 1.5 = 1052; scale 1 gives 1080 x 1080.
	 */
	final void layoutForFit(float scale, FitView.FitState state, boolean animate) {
		int width = DisplayUtil.getScreenWidth(this);
		// 114 dp of bars while the bottom panel shows, 64 dp when it is hidden.
		int barHeight = bottomPanel.getVisibility() == View.VISIBLE ? 114 : 64;
		int height = DisplayUtil.getScreenHeight(this) - DisplayUtil.dip2px(this, barHeight);
		canvasHeight = height;
		float scaledHeight = width * scale;
		float maxHeight = height;
		if (scaledHeight > maxHeight) {
			width = (int) (maxHeight / scale);
		} else {
			height = (int) scaledHeight;
		}
		canvasView.getLayoutParams().width = width;
		canvasView.getLayoutParams().height = height;
		canvasView.setCanvasSize((float) width, (float) height);
		canvasView.requestLayout();
		stickerCanvas.getLayoutParams().width = width;
		stickerCanvas.getLayoutParams().height = height;
		stickerCanvas.invalidate();
		pendingFitState = state;
		// ORIGINAL is handled as FIT in this method.
		if (state == FitView.FitState.ORIGINAL) {
			state = FitView.FitState.FIT;
			pendingFitState = state;
		}
		Handler handler;
		Runnable runnable;
		if (state == FitView.FitState.ORIGINAL) {
			layoutImageView(true);
			setTouchLocked(true);
			canvasView.setOriginal();
			handler = new Handler(getMainLooper());
			runnable = new ResizeOriginalTask(this);
		} else if (state == FitView.FitState.FULL) {
			setTouchLocked(false);
			handler = new Handler(getMainLooper());
			runnable = new CenterAndFitRunnable(this);
		} else {
			if (state == FitView.FitState.FIT) {
				setTouchLocked(false);
				canvasView.setOriginal();
				return;
			}
			if (state == FitView.FitState.LEFT) {
				setTouchLocked(false);
				canvasView.setOriginal();
				handler = new Handler(getMainLooper());
				runnable = new AlignLeftTopTask(this);
			} else {
				setTouchLocked(false);
				canvasView.setOriginal();
				handler = new Handler(getMainLooper());
				runnable = new AlignRightBottomTask(this);
			}
		}
		handler.postDelayed(runnable, 100L);
	}

	/**
	 * Opens the share screen with request code 272 when a path exists, then runs any pending ad
	 * task whether or not a path was given.
	 */
	void openShare(Uri path) {
		if (path != null) {
			Intent it = new Intent(SquareActivity.this, ShareActivity.class);
			it.putExtra("uri", path.toString());
			startActivityForResult(it, 272);
		}
		AdTaskStub adTask = pendingAdTask;
		if (adTask != null) {
			adTask.execute();
		}
	}

	final void refreshDisplayState() {

		if (canvasView == null) {
			return;
		}

		// Sets the edit bar's fill type to match the display type the canvas will have after the
		// toggle below.
		if (canvasView.getDisplayType() == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN) {
			if (editBar != null) {
				editBar.setFillScaleType(2);
			}
		} else {
			if (editBar != null) {
				editBar.setFillScaleType(1);
			}
		}
		canvasView.toggleDisplayType();
		needsRedraw = true;

		sizeChanged = false;
		// Only a non-square bitmap leaves sizeChanged set, so applyBlurBackground shrinks a square
		// image again next time.
		if (currentBitmap != null && currentBitmap.getWidth() != currentBitmap.getHeight()) {
			sizeChanged = true;
		}

	}

	final void composeResultBitmap() {

		if (currentBitmap != null && !currentBitmap.isRecycled()) {
			recycleBitmap(resultBitmap);
			// With fitToScreen the output keeps the image size; otherwise it is a square of the
			// longer side, so 3000 x 4000 becomes 4000 x 4000.
			if (fitToScreen) {
				resultBitmap = canvasView.getSizeBitmap(imageWidth, imageHeight);
			} else {
				resultBitmap = canvasView.getSquareBitmap(currentBitmap.getWidth() > currentBitmap.getHeight() ? currentBitmap.getWidth() : currentBitmap.getHeight());
			}
			if (resultBitmap != null) {
				Canvas canvas = new Canvas(resultBitmap);
				// Smooths the scaled text layer as it is drawn.
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
				Bitmap tempBitmap = textView.getResultBitmap();

				// Draw the text/sticker layer over the composed image
				if (tempBitmap != null) {
					RectF dst = new RectF(0.0F, 0.0F, resultBitmap.getWidth(),
							resultBitmap.getHeight());
					Rect src = new Rect(0, 0, tempBitmap.getWidth(),
							tempBitmap.getHeight());
					canvas.drawBitmap(tempBitmap, src, dst, null);
					if (!tempBitmap.isRecycled()) {
						tempBitmap.recycle();
					}
				}
				return;
			}
		}
		// Reached when there is no usable currentBitmap or the canvas returned no bitmap.
		Toast.makeText(getApplicationContext(), "Bitmap is null", Toast.LENGTH_SHORT).show();
	}

	final void clearOverlays() {
		// Removes every full-screen tool; closing the sticker panel also clears any toolbar
		// highlight through selectTab.
		toolPanel.removeAllViews();
		if (stickerView != null) {
			selectTab(stickerButton, stickerLabel);
			stickerView.releaseAdapters();
			stickerView = null;
		}
		if (curveBar != null) {
			curveBar = null;
		}
		if (beautyView != null) {
			beautyView = null;
		}
	}

	void setShadowEnabled(boolean enabled) {
		// A shadow of 15 when on, 0 when off; blur is marked off because the two background modes
		// replace each other.
		if (enabled) {
			canvasView.setShadow(15);
		} else {
			canvasView.setShadow(0);
		}
		blurChanged = false;
		needsRedraw = true;
		disableStraw();
	}

	final void hideAllPanels(boolean clearAll) {
		disableStraw();
		// Removes every slide-in bar at once and shows the pattern strip again; each field is then
		// nulled, with the bars that need it reset or released first.
		overlayPanel.removeAllViews();
		findViewById(R.id.rl_pattern).setVisibility(View.VISIBLE);
		if (singleFitView != null) {
			singleFitView = null;
		}
		if (editBar != null) {
			editBar = null;
		}
		if (adjustBar != null) {
			adjustBar.resetView();
			adjustBar = null;
		}
		if (beautyView != null) {
			beautyView.clearBarView();
			beautyView = null;
		}
		if (stickerAdjust != null) {
			stickerAdjust = null;
		}
		if (bgBar != null) {
			bgBar.refreshIcons();
			bgBar = null;
		}
		if (filterView != null) {
			filterView.release();
			filterView = null;
		}
	}

	final void layoutImageView(boolean fit) {
		if (canvasView == null) {
			return;
		}
		// fullScale is the image's long side over its short side. Portrait sizes multiply the
		// screen width by it, and widths divide the canvas height by it.
		fullScale = canvasView.getFullScale();
		int titleHeight = 114;
		// fit=true sizes the canvas from the image ratio and moves the text layer's box to match;
		// fit=false uses fitScale as in layoutForFit but leaves the canvas size unset.
		if (fit) {
			int screenWidth = DisplayUtil.getScreenWidth(this);
			int barHeight = findViewById(R.id.rl_title_bar).getVisibility() != View.VISIBLE ? 64 : titleHeight;
			int maxHeight = DisplayUtil.getScreenHeight(this) - DisplayUtil.dip2px(this, barHeight) - 30;
			// Portrait example on a 1080 x 1920 screen at density 3 with the bar shown, maxHeight
			// 1548: a 3000 x 4000 image gives 1080 x 1440, left 0, top (1548 - 1440) / 2 + 15 =
			// 69. A 1000 x 2000 image wants 2160 px, so height is capped at 1548, width 1000 x
			// 1548 / 2000 = 774 and left (1080 - 774) / 2 = 153.
			if (imageHeight > imageWidth) {
				float width = screenWidth;
				int height = (int) (fullScale * width);
				if (height > maxHeight) {
					canvasHeight = maxHeight;
					findViewById(R.id.ding).getLayoutParams().width = (int) ((float) (imageWidth * maxHeight) / imageHeight);
					findViewById(R.id.ding).getLayoutParams().height = maxHeight;
				} else {
					canvasHeight = height;
					findViewById(R.id.ding).getLayoutParams().width = screenWidth;
					findViewById(R.id.ding).getLayoutParams().height = height;
				}
				int currentHeight = canvasHeight;
				float left = (width - currentHeight / fullScale) / 2.0F;
				int top = (maxHeight - currentHeight) / 2 + 15;
				Log.e("TAG", maxHeight + "  " + canvasHeight);
				textView.setTextSize(new RectF(left, top, width - left, canvasHeight + top));
				Log.e("TAG",
						findViewById(R.id.ding).getLayoutParams().height + "    " + findViewById(R.id.ding).getTop()
						+ "   " + canvasHeight + top);
				findViewById(R.id.ding).requestLayout();
				// The sticker canvas takes the image's own width at this height, not the screen
				// width.
				stickerCanvas.getLayoutParams().width = (int) (canvasHeight / fullScale);
				stickerCanvas.getLayoutParams().height = canvasHeight;
			} else {
				// Landscape or square: the canvas view stays a full-width square while the text
				// and sticker boxes take the image band; 4000 x 3000 gives a 1080 x 810 band with
				// top (1548 - 810) / 2 + 15 = 384.
				float width = screenWidth;
				int height = (int) (width / fullScale);
				canvasHeight = screenWidth;
				findViewById(R.id.ding).getLayoutParams().width = screenWidth;
				findViewById(R.id.ding).getLayoutParams().height = screenWidth;
				int top = (maxHeight - height) / 2 + 15;
				textView.setTextSize(new RectF(0.0F, top, width, top + height));
				findViewById(R.id.ding).requestLayout();
				stickerCanvas.getLayoutParams().width = screenWidth;
				stickerCanvas.getLayoutParams().height = height;
			}
		} else {
			int width = DisplayUtil.getScreenWidth(this);
			int barHeight = bottomPanel.getVisibility() != View.VISIBLE ? 64 : titleHeight;
			int height = DisplayUtil.getScreenHeight(this) - DisplayUtil.dip2px(this, barHeight);
			canvasHeight = height;
			float scale = fitScale;
			float scaledHeight = width * scale;
			float maxHeight = height;
			if (scaledHeight > maxHeight) {
				width = (int) (maxHeight / scale);
			} else {
				height = (int) scaledHeight;
			}
			canvasView.getLayoutParams().width = width;
			canvasView.getLayoutParams().height = height;
			canvasView.requestLayout();
			stickerCanvas.getLayoutParams().width = width;
			stickerCanvas.getLayoutParams().height = height;
		}
		stickerCanvas.invalidate();
	}

	/**
	 * Locking touch also hides the canvas background; unlocking shows it.
	 */
	final void setTouchLocked(boolean locked) {
		if (locked) {
			canvasView.setLockTouch(true);
			canvasView.setBackGroundVisibility(false);
		} else {
			canvasView.setLockTouch(false);
			canvasView.setBackGroundVisibility(true);
		}
	}

	final void handleSaveError() {
		// Clears the flag first so the user can retry the save.
		saving = false;
		mHandler.obtainMessage(19, "").sendToTarget();
	}

	final void saveImage(boolean exitOnSaved) {
		if (saving) {
			return;
		}
		// Set before the asynchronous save starts, so a second tap during the save does nothing.
		saving = true;
		ImageSaver.saveBitmap(this, resultBitmap, BMSaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG,
				new BitmapSaveCallback(this, exitOnSaved));
	}

	/**
	 * Requested decode sizes are clamped by width: above 1200 px they become 1200 on high-memory
	 * devices and 960 otherwise, so a 4000 px wide photo loads at 1200 or 960; below 200 px they
	 * become 200, so a 150 px image loads at 200.
	 */
	private void loadImage(Uri uri, boolean finishOnFailed) {
		ImageSize imageSize = getImageSize(uri);
		int size = imageSize.getWidth();
		imageWidth = imageSize.getWidth();
		imageHeight = imageSize.getHeight();
		if (size != -1) {
			if (size > 1200) {
				if (PhotoMakerupApplication.highMemoryDevice) {
					size = 1200;
				} else {
					size = 960;
				}
			} else if (size < 200) {
				size = 200;
			}
			AsyncBitmapLoader.loadBitmap(this, uri, size, new BitmapResultCallback(this, finishOnFailed));
		} else if (finishOnFailed) {
			Toast.makeText(this, getResources().getString(R.string.image_loading_failure), Toast.LENGTH_SHORT).show();
			Intent it = new Intent(this, SinglePhotoSelectorActivity.class);
			it.putExtra("isShowIndex", false);
			startActivity(it);
			finish();
		}
	}

	/**
	 * Reads only the image bounds, never the pixels. Returns (-1, -1) when the uri is null, has no
	 * file or content scheme, or cannot be read. Callers treat a width of -1 as "unreadable".
	 */
	private ImageSize getImageSize(Uri uri) {
		String path = null;
		if (uri != null) {
			String scheme = uri.getScheme();
			if (scheme != null) {
				if (scheme.equalsIgnoreCase("file")) {
					path = uri.getPath();
				} else if (scheme.equalsIgnoreCase("content")) {
					// The media id is the last path segment of the content uri
					String uriString = uri.toString();
					int start = 0;
					int lastSlash = -1;
					while (true) {
						int indexOf = uriString.indexOf('/', start);
						if (indexOf < 0) {
							break;
						}
						lastSlash = indexOf;
						start = indexOf + 1;
					}
					if (lastSlash != -1) {
						// A segment that is not a number makes parseInt throw. That is logged, the
						// path stays null, and the size is read from the stream.
						String idString = uriString.substring(lastSlash + 1);
						try {
							BMMediaItemRes res = queryMediaItem(Integer.parseInt(idString));
							if (res != null) {
								path = res.getPath();
							}
						} catch (Exception e) {
							Log.e("SquareMaker", "parseInt failed" + e.getMessage());
							e.printStackTrace();
						}
					}
					// No file path was found, so the bounds come from the uri's stream, without
					// the EXIF rotation swap below.
					if (path == null) {
						BitmapFactory.Options bounds = BitmapUtil.readBounds(this, uri);
						return new ImageSize(bounds.outWidth, bounds.outHeight);
					}
				}
			}
		}
		if (path != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, decodeFile returns null and only fills outWidth and
			// outHeight.
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			options.inJustDecodeBounds = false;
			int outWidth = options.outWidth;
			int outHeight = options.outHeight;
			recycleBitmap(bitmap);
			// -1 marks an unknown rotation; every EXIF failure ends there and keeps the stored
			// orientation.
			int rotation = -1;
			String scheme = uri.getScheme();
			if (scheme != null) {
				if (scheme.equalsIgnoreCase("file")) {
					try {
						int orientation = new ExifInterface(uri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
						rotation = ExifUtil.toDegrees(orientation);
					} catch (Exception e) {
						rotation = -1;
					}
				} else if (scheme.equalsIgnoreCase("content")) {
					try {
						rotation = ExifUtil.getRotation(this, uri);
					} catch (Exception e) {
						try {
							String realPath = ExifUtil.getRealPath(this, uri);
							int orientation = new ExifInterface(realPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
							rotation = ExifUtil.toDegrees(orientation);
						} catch (Exception e1) {
							rotation = -1;
						}
					}
				}
			}
			// A sideways rotation swaps width and height
			if (rotation != -1 && rotation != 0 && rotation != 180) {
				return new ImageSize(outHeight, outWidth);
			}
			return new ImageSize(outWidth, outHeight);
		}
		return new ImageSize(-1, -1);
	}

	void showText(String message) {
		// Shows the message in 30-size text with timings 500 and 1000 passed to the message view,
		// then starts it.
		messageView.setTextSize(30.0F);
		messageView.showText(message, 500, 1000);
		messageView.start();
	}

	public void showWaitDialog() {
		try {
			// Any dialog still held is removed first, so only one wait dialog exists; exceptions,
			// such as a commit after state is saved, are swallowed.
			if (waitDialog != null) {
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				if (transaction != null) {
					transaction.remove(waitDialog);
					transaction.addToBackStack(null);
					transaction.commit();
				}
				waitDialog = null;
			}
			if (waitDialog == null) {
				waitDialog = new WaitDialogFragment();
				waitDialog.setDialogType(0);
				Bundle bundle = new Bundle();
				bundle.putString("text", "Showing ads...");
				waitDialog.setArguments(bundle);
			}
			waitDialog.show(getSupportFragmentManager(), "Showing ads...");
		} catch (Exception e) {}
	}

	public void dismissWaitDialog() {
		try {
			if (waitDialog != null) {
				// Dismisses with state loss allowed, then also removes the fragment through a
				// transaction; exceptions are swallowed.
				waitDialog.dismissAllowingStateLoss();
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				if (waitDialog != null && transaction != null) {
					transaction.remove(waitDialog);
					transaction.addToBackStack(null);
					transaction.commit();
				}
				waitDialog = null;
			}
		} catch (Exception e) {}
	}

	public BMImageMediaItem queryMediaItem(int id) {
		BMImageMediaItem item = null;
		Cursor cursor = null;
		try {
			ContentResolver contentResolver = PhotoMakerupApplication.getAppContext().getContentResolver();
			String[] projection = {"_id", "_data", "datetaken", "bucket_id", "bucket_display_name",
					"orientation", "_size", "date_added", "date_modified"};
			// Builds the selection "(_id = 42)" for id 42.
			StringBuffer selection = new StringBuffer().append("(").append("_id").append(" = ")
					.append("" + id).append(")");
			cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
					selection.toString(), null, null);
			// No matching row leaves item null; a null cursor or a missing required column lands
			// in the catch and also returns null, and the cursor is closed in every case.
			if (cursor.moveToFirst()) {
				int idColumn = cursor.getColumnIndexOrThrow("_id");
				int bucketIdColumn = cursor.getColumnIndex("bucket_id");
				int bucketNameColumn = cursor.getColumnIndex("bucket_display_name");
				int dataColumn = cursor.getColumnIndexOrThrow("_data");
				int dateAddedColumn = cursor.getColumnIndexOrThrow("date_added");
				int orientationColumn = cursor.getColumnIndexOrThrow("orientation");
				item = new BMImageMediaItem();
				item.setId(cursor.getString(idColumn));
				item.setBucketId(cursor.getString(bucketIdColumn));
				item.setBucketName(cursor.getString(bucketNameColumn));
				item.setPath(cursor.getString(dataColumn));
				item.setDateAdded(cursor.getLong(dateAddedColumn));
				item.setOrientation(cursor.getInt(orientationColumn));
			}
			return item;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("SquareMaker", "Read images db failed" + e.getMessage());
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	protected void initAds() {
		loadAdBanner();
	}

	/**
	 * Installs a freshly loaded bitmap. imageWidth and imageHeight are replaced by the loaded
	 * bitmap's size, which may be downsampled, and the canvas is laid out again in the fitToScreen
	 * mode.
	 */
	@Override
	public void onBitmapReady(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			if (bitmap != currentBitmap) {
				if (canvasView != null) {
					canvasView.setPictureImageBitmap(bitmap, false);
					canvasView.refreshBackground((CompletionCallback) null);
					imageWidth = bitmap.getWidth();
					imageHeight = bitmap.getHeight();
				}
				// The old bitmap is recycled only after the canvas holds the new one.
				recycleBitmap(currentBitmap);
				currentBitmap = bitmap;
				needsRedraw = true;
				layoutImageView(fitToScreen);
				setTouchLocked(fitToScreen);
			}
			// Any open full-screen tool is closed even when the same bitmap came back.
			clearOverlays();
		} else {
			Toast.makeText(this, "data load error,please try again!", Toast.LENGTH_SHORT).show();
		}
	}
}
