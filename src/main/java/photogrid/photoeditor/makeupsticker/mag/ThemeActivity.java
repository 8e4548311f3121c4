/*
 * Runs a theme (template) photo editor around a MagView stage, a stage container for edit panels,
 * and a row of bottom tool tabs. The stage panel show methods (photo select, filter, sticker,
 * tool) each call resetPanels first. resetPanels empties the container, releases the previous
 * panel and restores the default margins, so the container then holds only the panel that was just
 * added, and contentLayout shrinks to sit above it. A MagRes arriving from the intent, the
 * material library or the adapter is parsed into a PuzzleInfo by loadPuzzleInfo and then applied
 * to magView. onCreate binds views and reads the intent, and the first onResume builds and opens
 * the photo selection panel. The back key closes a panel before it offers the exit dialog, and
 * saving hands magView's result bitmap to ImageSaver.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commonmeg.squaremaker.mag.res.mag.MagRes;
import com.commonmeg.squaremaker.mag.view.DrawView;
import com.commonmeg.squaremaker.mag.view.MagTextEditView;
import com.commonmeg.squaremaker.mag.view.MagToolView;
import com.commonmeg.squaremaker.mag.view.MagView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.galmerix.lib.bitmap.output.save.BMSaveDIR;
import org.galmerix.lib.io.BMFileLocation;
import org.galmerix.lib.resource.BMWBRes;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdRegistry;
import com.commonmeg.squaremaker.collage.puzzle.info.PuzzleInfo;
import com.commonmeg.squaremaker.collage.puzzle.info.PuzzleInfoParser;
import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.instatextview.textview.InstaTextViewConfig;
import org.galmerix.lib.activity.HostActivity;
import org.galmerix.lib.bitmap.BitmapUtil;
import org.galmerix.lib.util.DisplayUtil;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.activity.BackSaveAdHelper;
import photogrid.photoeditor.makeupsticker.application.PhotoMakerupApplication;
import photogrid.photoeditor.makeupsticker.save.ImageSaver;
import photogrid.photoeditor.makeupsticker.lib.filterbar.SquareUIFilterView;
import photogrid.photoeditor.makeupsticker.stickervertical.VerStickerView;
import photogrid.photoeditor.makeupsticker.widget.label.InstaTextView2;

public class ThemeActivity extends HostActivity {
    MagView  magView;
    RelativeLayout  contentLayout;
    /**
     * Parent of whichever edit panel is open. onKeyDown reads its child count to decide whether a
     * panel is open, so panels must be added here and not elsewhere.
     */
    FrameLayout  stageContainer;
	private ImageView  imageTab;
	/**
	 * Holds the bottom tab row. resetPanels and onKeyDown shift it with moveToOffset, and
	 * selectBottomTab and showToolPanel bring it back with slideFromAbove, both by 50 dp.
	 */
	FrameLayout bottomContainer;

	
	View  bottomPanel;
	/**
	 * editPanel and hiddenPanel are always set to opposite visibilities: editPanel shows while a
	 * panel is open and hiddenPanel shows after resetPanels.
	 */
	View  editPanel,hiddenPanel;
	
	ThemePhotoSelectView  photoSelectView;
    MagToolView  magToolView;
    private MagTextEditView textEditView;
    SquareUIFilterView  filterView;
    PuzzleInfo  puzzleInfo;
    
	ImageView  templateTab,filterTab,stickerTab,textTab;
	private TextView templateLabel,filterLabel,stickerLabel,imageLabel,textLabel;

	/**
	 * Read only by showFilterPanel, which hands the filter view a copy and never this bitmap
	 * itself.
	 */
	Bitmap  sourceBitmap;
	
	private VerStickerView stickerView;

	/**
	 * Gap in dp added to a panel's height to give contentLayout's bottom margin, e.g. 150 + 20 =
	 * 170 dp for the filter panel.
	 */
	int  baseMargin = 20;
	MagAdapter  adapter;
	InstaTextView2 textView;

	/**
	 * Must run after setContentView, because every findViewById here returns null before the
	 * layout is inflated. It only binds views and attaches listeners; no panel is opened here.
	 */
	private void initViews()
    {
    	magView = (MagView)findViewById(R.id.mag);
    	contentLayout = (RelativeLayout)findViewById(R.id.layout_theme_content);
    	stageContainer = (FrameLayout)findViewById(R.id.stage_container);
        magView.setOnMagContentChangeListener(new MagViewListener(this));
    	
    	editPanel = findViewById(R.id.container_edit);
    	hiddenPanel = findViewById(R.id.edit_temp_hidden);
    	// 0x8 and 0x0 are the Android values of View.GONE and View.VISIBLE, so the edit bar starts
    	// visible and the hidden bar starts gone.
    	hiddenPanel.setVisibility(0x8);
		editPanel.setVisibility(0x0);
		
		findViewById(R.id.container_edit).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.edit_temp_hidden).setOnClickListener(new ToggleClickListener(this));
		
		findViewById(R.id.edit_next).setOnClickListener(new ToolbarClickListener(this));
		findViewById(R.id.back_actio_bar).setOnClickListener(new MaterialLibClickListener(this));
		//底部panel
		findViewById(R.id.edit_tool_filter).setOnClickListener(new FilterTabClickListener(this));
		
		findViewById(R.id.edit_tool_sticker).setOnClickListener(new StickerTabClickListener(this));
		
		findViewById(R.id.edit_tool_bg).setOnClickListener(new ThemeTabClickListener(this));
	    
	    findViewById(R.id.edit_temp_close).setOnClickListener(new CloseDrawClickListener(this));
		
		findViewById(R.id.edit_tool_photo).setOnClickListener(new ThemeActivityPhotoClickListener(this));
		
		findViewById(R.id.edit_tool_clean).setOnClickListener(new ThemeActivityResetClickListener(this));
        textView = (InstaTextView2)findViewById(R.id.edit_tool_text);
        // The text config is initialised before the text view's show view is wired to the stage.
        // This lets the text view use that configuration from its first use.
        InstaTextViewConfig.init(this);
        // Text stickers draw onto magView's face surface and are registered with magView, so they
        // become part of the stage rather than a separate panel.
        textView.getShowTextView().setStickerCanvasView(this.magView.getSfcView_faces());
        magView.addShowTextView(textView.getShowTextView());

		//底部按钮
		bottomPanel = findViewById(R.id.container_tools);
		templateTab = (ImageView)findViewById(R.id.iv_theme);
		filterTab = (ImageView)findViewById(R.id.iv_filter);
		stickerTab = (ImageView)findViewById(R.id.iv_sticker);
		imageTab = (ImageView)findViewById(R.id.iv_image);
		textTab = (ImageView)findViewById(R.id.iv_text);
		//底部文字
		templateLabel =(TextView)findViewById(R.id.tv_theme);	
		filterLabel =(TextView)findViewById(R.id.tv_filter);
		stickerLabel =(TextView)findViewById(R.id.tv_sticker);
		imageLabel =(TextView)findViewById(R.id.tv_image);
		textLabel =(TextView)findViewById(R.id.tv_text);
		bottomContainer = (FrameLayout)this.findViewById(R.id.edit_temp_bottom);
    }
    
	public void initAdBanner() {
		// Loads the interstitial with a listener tied to this activity. Any exception from loadAd
		// propagates to onCreate, unlike the guarded variant below.
		AdRegistry.loadAd(PhotoMakerupApplication.getAppContext(), "YOUR_AD_PLACEMENT_ID", new BackInterstitialAdListener(this));
    }

	
	/**
	 * Same placement as initAdBanner but with a different listener, and any exception from loadAd
	 * is only printed, so onCreate carries on.
	 */
	protected void initAdBannerSafely(){
        try{
        	AdRegistry.loadAd(PhotoMakerupApplication.getAppContext(), "YOUR_AD_PLACEMENT_ID", new ThemeAdListener(this));
        } catch( Exception e ) {
        	e.printStackTrace();
        }
    }

    public void showExitDialog()
    {
    	BackSaveAdHelper.showBackSaveDialog(this, new ThemeBackAdListener(this));
    }


    /**
     * Opens the 150 dp filter panel. The filter view gets a mutable ARGB_8888 copy of
     * sourceBitmap, so filtering never alters sourceBitmap. If sourceBitmap is null or recycled,
     * no bitmap is set at all.
     */
    public void showFilterPanel()
    {
        resetPanels();
        filterView = new SquareUIFilterView(this, 0);
        if ((sourceBitmap!=null)&&(!sourceBitmap.isRecycled())){
            Bitmap b = sourceBitmap.copy(Bitmap.Config.ARGB_8888,true);
            filterView.setFiterBitmap(b);
        }

        filterView.setOnSquareUiFilterToolBarViewListener(new FilterListener(this));
        stageContainer.addView(filterView);
        AnimUtils.show(filterView, DisplayUtil.dip2px(this,150), null);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
		// Worked example: if dip2px(170) gives 510 px on a 1920 px screen, the top margin is 0 and
		// the height becomes 1920 - 0 - 510 = 1410 px.
		layoutParams.bottomMargin = DisplayUtil.dip2px(this,baseMargin+150);
		layoutParams.topMargin = DisplayUtil.dip2px(this,0);
		layoutParams.height = (DisplayUtil.getScreenHeight(this) - layoutParams.topMargin - layoutParams.bottomMargin);
		contentLayout.setLayoutParams(layoutParams);
        this.editPanel.setVisibility(View.VISIBLE);
		this.hiddenPanel.setVisibility(View.GONE);
    }
    

    /**
     * Returns the screen to its no-panel state. It hides the tool row, sets contentLayout to 50 dp
     * top and 60 dp bottom, and swaps editPanel for hiddenPanel. It empties the stage and releases
     * the text, filter and sticker panels. It also resets four tab icons and labels; textTab is
     * left as it is.
     */
    void resetPanels() {
		bottomPanel.setVisibility(View.GONE);
    	RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
		layoutParams.bottomMargin = DisplayUtil.dip2px(this,60);
		layoutParams.topMargin = DisplayUtil.dip2px(this,50);
		layoutParams.height = (DisplayUtil.getScreenHeight(this) - layoutParams.topMargin - layoutParams.bottomMargin);
		contentLayout.setLayoutParams(layoutParams);
		editPanel.setVisibility(View.GONE);
		hiddenPanel.setVisibility(View.VISIBLE);

		// Views are detached before the panels are released and their fields nulled, so no
		// released panel stays in the hierarchy.
		stageContainer.removeAllViews();//清屏
		
		if(textEditView != null){
			textEditView.release();
			textEditView = null;
		}
		if(magToolView != null){
			// Only the reference is dropped; no release call is made on the tool view. This also
			// guarantees that showToolPanel builds a fresh one.
			magToolView = null;
		}

		if(filterView != null){
			filterView.release();
			filterView =null;//释放当前展开的编辑对话框资源，并置为空
		}

		if(stickerView != null)
		{
			stickerView.releaseAdapters();
			stickerView = null;
		}
		templateTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_template.png"));
		
		filterTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_filter.png"));
		
		stickerTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_sticker.png"));
		
		imageTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_image.png"));
		templateLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
		filterLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
		stickerLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
		imageLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
		// Shifts the tab row by 50 dp; selectBottomTab or showToolPanel bring it back.
		AnimUtils.moveToOffset(bottomContainer, DisplayUtil.dip2px(this,50), null, null);

    }

    
    /**
     * Requires photoSelectView to exist already; onResume creates it and gives it a 300 dp height
     * before the first call here.
     */
    final void showPhotoSelectPanel()
    {
    	 resetPanels();
         stageContainer.addView(photoSelectView);  
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
         // The panel height is already in pixels; baseMargin is in dp like the other panels'.
         layoutParams.bottomMargin = (photoSelectView.getLayoutParams().height + DisplayUtil.dip2px(this,baseMargin));
         layoutParams.topMargin = DisplayUtil.dip2px(this,0);
         layoutParams.height = (DisplayUtil.getScreenHeight(this) - layoutParams.topMargin - layoutParams.bottomMargin);
         contentLayout.setLayoutParams(layoutParams);
         editPanel.setVisibility(View.VISIBLE);
         hiddenPanel.setVisibility(View.GONE);
         AnimUtils.show(photoSelectView, photoSelectView.getLayoutParams().height, null);
         // Highlights the image tab so that the tab row matches the open panel.
         selectBottomTab(imageTab);
    }


    final void saveImage()
    {
    	// Passing false makes SaveResultListener treat this as a plain save rather than a share.
    	saveAndShare(false);

    }
    
    /**
     * Opens a 220 dp sticker panel, with the content's bottom margin set to 220 + 20 dp. The
     * choose listener is attached after the show animation has been started.
     */
    final void showStickerPanel()
    {
        resetPanels();
        stickerView = new VerStickerView(this,true);
        stageContainer.addView(stickerView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
        layoutParams.bottomMargin = DisplayUtil.dip2px(this,220+baseMargin);
        layoutParams.topMargin = DisplayUtil.dip2px(this,0);
		layoutParams.height = (DisplayUtil.getScreenHeight(this) - layoutParams.topMargin - layoutParams.bottomMargin);
		contentLayout.setLayoutParams(layoutParams);
		this.editPanel.setVisibility(View.VISIBLE);
		this.hiddenPanel.setVisibility(View.GONE);
		AnimUtils.show(stickerView,DisplayUtil.dip2px(this,220),null);
		stickerView.setOnStickerNewChooseListener(new ThemeStickerListener(this));
    }
    
    /**
     * Does not call resetPanels, so any open panel stays open.
     */
    final void showTextPanel(){
    	textView.setVisibility(View.VISIBLE);
        textView.showEditView();
    }
    
    /**
     * Opens the per-piece tool panel. index is handed to ToolListener so that tool clicks act on
     * that piece. Because resetPanels has just nulled magToolView, the null check always creates
     * and adds a new tool view here.
     */
    public void showToolPanel(int index, Rect rect)
    {
      resetPanels();
      // Brings the tab row back after resetPanels shifted it.
      AnimUtils.slideFromAbove(bottomContainer, DisplayUtil.dip2px(this,50), null, null);
      if (magToolView == null)
      {
    	  magToolView = new MagToolView(this);
    	  stageContainer.addView(magToolView);
      }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
        layoutParams.bottomMargin = DisplayUtil.dip2px(this,baseMargin + 150);
        layoutParams.topMargin = (DisplayUtil.dip2px(this,0));
		layoutParams.height = (DisplayUtil.getScreenHeight(this) - layoutParams.topMargin - layoutParams.bottomMargin);
		contentLayout.setLayoutParams(layoutParams);
		this.editPanel.setVisibility(View.VISIBLE);
		this.hiddenPanel.setVisibility(View.GONE);
		AnimUtils.show(magToolView,DisplayUtil.dip2px(this,150),null);
		magToolView.setOnMagToolItemClickListener(new ToolListener(this,index));
    }

    /**
     * Sends one analytics event, bottom_func_click, with the tapped value stored under
     * theme_bottom_event and a count of 1.
     */
    static void logBottomClick(Context context, String value) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("theme_bottom_event", value);
        MobclickAgent.onEventValue(context, "bottom_func_click", params, 1);
      }

    /**
     * loadPuzzleInfo updates the puzzleInfo field as a side effect, and the next two lines read
     * that field. If loading throws, the field keeps whatever puzzle it held before.
     */
    public void applyPuzzle(MagRes magRes)
    {
      loadPuzzleInfo(magRes);
      this.magView.setPuzzle(puzzleInfo, true);
      this.photoSelectView.setPhotosCount(puzzleInfo.getPhotoCount());
    }

    
    /**
     * The event id becomes the map key and the path becomes its value, logged under
     * pointEventThemeSavePath.
     */
    private static void logSavePathEvent(final Context context, final String eventId, final String info) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(eventId, info);
		MobclickAgent.onEventValue(context, "pointEventThemeSavePath", params, 1);
	}
    
    /**
     * Sets puzzleInfo from PuzzleInfo.xml in the resource's folder. An asset resource's address is
     * joined directly to the file name, so it must already end in a separator. A cache resource's
     * address gets a "/" inserted. The location is recorded as ASSERT or SDCARD to match. Any
     * other resource type leaves puzzleInfo untouched. Exceptions are only printed.
     */
    private void loadPuzzleInfo(MagRes magres)
    {
    	if(magres.getResType()==BMWBRes.LocationType.ASSERT)
    	{
    		try {
    			String str=magres.getResAddr();
    			puzzleInfo = PuzzleInfoParser.parse(getResources().getAssets().open(str+"PuzzleInfo.xml"));
    			// The path and location are set only when parsing produced an object; a null
    			// result is still stored in puzzleInfo.
    			if(puzzleInfo!=null)
    			{
    			puzzleInfo.setResPath(str);
    			puzzleInfo.setFileLocation(BMFileLocation.ASSERT);
    			}
    		} catch (FileNotFoundException e) {
    			e.printStackTrace();
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	else if (magres.getResType() == BMWBRes.LocationType.CACHE) {
			try {
				String str = magres.getResAddr();
				puzzleInfo = PuzzleInfoParser.parse(new FileInputStream(new File(
						str + "/PuzzleInfo.xml")));
				if (puzzleInfo != null) {
					puzzleInfo.setResPath(str);
					puzzleInfo.setFileLocation(BMFileLocation.SDCARD);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    	
    }
    
    InstaFilterItem  bitmapHolderB;
    InstaFilterItem  bitmapHolderA;
    AdInfo  adCallback;
    AdInfo  shareCallback;
    
    /**
     * Logs the save event and the path currently stored in savePath, which is whatever was last
     * set, before this save finishes. It then saves magView's result bitmap as a JPEG to the app's
     * pictures directory. The save only happens when the window and its decor view exist. isShare
     * is passed on to SaveResultListener.
     */
    private void saveAndShare(boolean isShare) {
    	logSaveBackEvent(this,"pointEventSaveBackTheme", "save");
		logSavePathEvent(this, "pointEventSavePathTheme", this.getSavePath());
		
		Log.d("ThemeActivity", "goShareAct: " + this.getSavePath());

	    if (this.getWindow()!=null)
		{
			if (this.getWindow().getDecorView() != null) {
				final boolean hasWrite = isShare;
				//调用保存操作,并实现保存新建图片结果回调接口
				ImageSaver.save(magView.getContext(), magView.getResultBitmap(),
						BMSaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG,
						new SaveResultListener(this,hasWrite));
			}
		}
    }
    
    /**
     * Returns a new ARGB_8888 bitmap of the same size, with every opaque pixel painted in the
     * highlight color. SRC_IN keeps the icon's alpha, so its shape survives while its colors are
     * replaced. The input is recycled, so callers must pass a bitmap they no longer need. A null
     * or recycled input gives null.
     */
    public Bitmap tintBitmap(Bitmap bitmap)
    {
      if ((bitmap == null) || (bitmap.isRecycled()) || (bitmap == null) || (bitmap.isRecycled())) {
    	    return null;
    	  }
    	  Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    	  Canvas canvas = new Canvas(tinted);
    	  canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
    	  canvas.drawColor(getResources().getColor(R.color.photogrid_color_ff5f5f), PorterDuff.Mode.SRC_IN);
    	  bitmap.recycle();
    	  return tinted;

    }

    /**
     * Taken from the layout in onResume, so animateCropToView must not run before the first
     * onResume.
     */
    private FrameLayout animLayer;
    
    long lastClickTime=0L;
    boolean initialized=false;
    Handler handler=new Handler();
    /**
     * Created once on first use and then reused. Each call recycles the bitmap that this image
     * view was showing.
     */
    ImageView flyImage;
    Bitmap  flyBitmap;
    // Crops the piece at the given index through its mask and flies it from the draw view to the target view
    public void animateCropToView(DrawView drawView, View targetView, int index, List<Bitmap> bitmaps)
    {
        Bitmap mask=drawView.getMaskBitmap(index);
    	Rect rc=drawView.getCropRect(index);
    	Bitmap croppedBitmap = bitmaps.get(index);
        // A mutable ARGB_8888 copy is cropped, so the caller's list entry is never recycled or
        // changed here.
        croppedBitmap = croppedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        croppedBitmap = Bitmap.createBitmap(croppedBitmap, rc.left, rc.top, rc.width(), rc.height());
        Bitmap targetBitmap = Bitmap.createBitmap(croppedBitmap.getWidth(), croppedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // An offscreen layer keeps the DST_IN step from erasing pixels outside this bitmap's own
        // drawing.
        int saveLayerid = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
        RectF dstRect = new RectF();
		dstRect.left = 0;
		dstRect.top = 0;
		dstRect.right = canvas.getWidth();
		dstRect.bottom = canvas.getHeight();
		canvas.drawBitmap(croppedBitmap, null, dstRect, paint);
		// DST_IN keeps the piece's pixels only where the mask is opaque. With a null mask the crop
		// stays unmasked.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		if (mask != null) {
			canvas.drawBitmap(mask, null, dstRect, paint);
		}
		paint.setXfermode(null);
		canvas.restoreToCount(saveLayerid);
		flyBitmap=targetBitmap;
    	if(flyBitmap==null)
    		return;
    	if(flyImage==null)
    	{
    	flyImage=new ImageView(this);
    	animLayer.addView(flyImage);
    	}
    	rc=drawView.getDisplayRect(index);
    	int targetwidth=targetView.getWidth();
    	// Keeps the display rect's aspect ratio at the target's width, e.g. a 400x300 rect and a
    	// 200 px target give 200 * 300 / 400 = 150 px.
    	int targetheight=(int)(rc.height()*(float)targetwidth/rc.width());
    	int[] loc = new int[2];
    	drawView.getLocationOnScreen(loc);
    	int srcX=loc[0]+rc.left;
    	int srcY=loc[1]+rc.top;
    	
    	int[] dst_loc = new int[2];
    	targetView.getLocationOnScreen(dst_loc);
    	
    	flyImage.setVisibility(View.VISIBLE); 
    	BitmapDrawable bitmapdrawable = (BitmapDrawable)flyImage.getDrawable();
    	
		 // The previous fly bitmap is detached from the image view before it is recycled, so the
		 // view never draws a recycled bitmap.
		 if (bitmapdrawable != null){
			 bitmapdrawable.setCallback(null);
			 flyImage.setImageBitmap(null);
			 Bitmap oldBitmap = bitmapdrawable.getBitmap();
			 if ((oldBitmap != null) && (!oldBitmap.isRecycled())){
				 oldBitmap.recycle();
			 }
		 }
    	
    	flyImage.setImageBitmap(flyBitmap);
    	

    	FrameLayout.LayoutParams layoutparams= new FrameLayout.LayoutParams(targetwidth, targetheight);
    	// The image starts over the target view, using the target's screen coordinates as margins
    	// inside animLayer.
    	layoutparams.leftMargin=dst_loc[0];
    	layoutparams.topMargin=dst_loc[1];
    	flyImage.setLayoutParams(layoutparams);
    	
    	// Over 500 ms the image moves by the offset from the target's position to the piece's
    	// display position. It also scales from the target size to the display rect size.
    	// fillAfter holds it at the end state until the listener runs.
    	float deltetopx=srcX-dst_loc[0];
    	float deltetopy=srcY-dst_loc[1];
    	float scaleX=(float)rc.width()/ (float)targetwidth;
    	float scaleY=(float)rc.height()/ (float)targetheight;
    	TranslateAnimation fly = new TranslateAnimation(0.0F, deltetopx, 0.0F, deltetopy);
    	fly.setDuration(500L);
    	
    	ScaleAnimation scale=new ScaleAnimation(1.0F, scaleX,
				1.0F, scaleY);
		scale.setDuration(500L);
		AnimationSet animset=new AnimationSet(false);
		animset.setFillAfter(true);
		animset.addAnimation(scale);
		animset.addAnimation(fly);
		animset.setAnimationListener(new RecycleAnimationListener(this, drawView));
		flyImage.startAnimation(animset);
    }
    
    /**
     * Tints the chosen tab's icon and colors its label with the highlight color, and resets the
     * other tabs. Every tab except the text tab also slides the tab row back into view. For the
     * text tab, no icon is tinted and textLabel keeps its current color. Any other view only
     * triggers the slide.
     */
    void selectBottomTab(ImageView tab) {
        if (tab != this.textTab)
        {
          AnimUtils.slideFromAbove(bottomContainer, DisplayUtil.dip2px(this,50), null, null);
        }
        if (tab == this.templateTab)
        {
          this.templateTab.setImageBitmap(tintBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_template.png")));
          this.filterTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_filter.png"));
          this.stickerTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_sticker.png"));
          this.imageTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_image.png"));
          this.textTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_text.png"));
          this.templateLabel.setTextColor(getResources().getColor(R.color.photogrid_color_ff5f5f));
  		  this.filterLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
  		  this.stickerLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
  		  this.imageLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
  		  this.textLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
        }
        if (tab == this.filterTab) {	
            this.filterTab.setImageBitmap(tintBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_filter.png")));
            this.templateTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_template.png"));
            this.stickerTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_sticker.png"));
            this.imageTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_image.png"));
            this.textTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_text.png"));
            this.templateLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
  		    this.filterLabel.setTextColor(getResources().getColor(R.color.photogrid_color_ff5f5f));
  		    this.stickerLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
  		    this.imageLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
  		    this.textLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
        }
        if (tab == this.stickerTab)
        {
          this.stickerTab.setImageBitmap(tintBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_sticker.png")));
          this.filterTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_filter.png"));
          this.templateTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_template.png"));
          this.imageTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_image.png"));
          this.textTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_text.png"));
          this.templateLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
  		  this.filterLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
  		  this.stickerLabel.setTextColor(getResources().getColor(R.color.photogrid_color_ff5f5f));
  		  this.imageLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
  		  this.textLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
        }
        if (tab == this.imageTab)
        {
          this.imageTab.setImageBitmap(tintBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_image.png")));
          this.filterTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_filter.png"));
          this.stickerTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_sticker.png"));
          this.templateTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_template.png"));
          this.textTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_text.png"));
          this.templateLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
  		  this.filterLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
  		  this.stickerLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
  		  this.imageLabel.setTextColor(getResources().getColor(R.color.photogrid_color_ff5f5f));
  		  this.textLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
        }
        if (tab == this.textTab)
        {
          this.filterTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_filter.png"));
          this.stickerTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_sticker.png"));
          this.templateTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_template.png"));
          this.imageTab.setImageBitmap(BitmapUtil.fromAsset(getResources(), "bottom_iv/img_theme_image.png"));
          this.templateLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
		  this.filterLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
		  this.stickerLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
		  this.imageLabel.setTextColor(getResources().getColor(R.color.photogrid_color_8ab6cf));
        }
    }
    
    /**
     * Logs under pointEventSaveBackRadio with the event id as key. onCreate and saveAndShare both
     * use it, with the values "oncreate" and "save".
     */
    private static void logSaveBackEvent(final Context context, final String eventId ,final String info){
		Map<String,String> params = new HashMap<String,String>();	
		params.put(eventId, info);
		MobclickAgent.onEventValue(context, "pointEventSaveBackRadio", params, 1);
	}
	
	/**
	 * Reads the MagRes passed under the key "magres" and loads its puzzle info. It then sets up
	 * the horizontal template list and asks MagResManager for the list, which ThemeMagListListener
	 * receives.
	 */
	public void initFromIntent(){
		MagRes magRes = (MagRes)getIntent().getSerializableExtra("magres");
    	if(magRes==null){
    		finish();
    	}
    	try {
    		loadPuzzleInfo(magRes);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
   		// The adapter is kept in a field so that onResume can refresh it each time the screen
   		// returns.
   		adapter = new MagAdapter(this, new ThemeMagResListener(this));
    	RecyclerView recyclerView = (RecyclerView)findViewById(R.id.mag_temp_recycerview);
    	LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
    	recyclerView.setLayoutManager(layoutManager);
    	recyclerView.setAdapter(adapter);
    	
    	MagResManager.getInstance().requestList(new ThemeMagListListener(this));
    }
	
    /**
     * An OK result with request code 1 carries a chosen MagRes, which ApplyMagTask applies. An OK
     * result with request code 65285 is forwarded to photoSelectView. The two listed non-OK codes
     * reload the sticker panel if it is open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
        	if(requestCode == 1)
        	{
        		MagRes magRes = (MagRes)data.getSerializableExtra("magres");
        		if (magRes != null){
        			Handler handler = new Handler();
        			Runnable task = new ApplyMagTask(this,magRes);
        			// Posting with zero delay runs the apply step after this callback returns,
        			// instead of inside it.
        			handler.postDelayed(task, 0L);
        		}
        	} else if (requestCode == 65285){
        		this.photoSelectView.handleActivityResult(requestCode, resultCode, data);
        	}
        	
        } else if ((resultCode == 1638) || (resultCode == 1640)) {
        	if (stickerView != null) {
        		stickerView.setNormalShow(false);
            	stickerView.reload();
        	}
        }
    }
    
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_theme_temp);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
        initFromIntent();
        initAdBanner();
        initAdBannerSafely();
        logSaveBackEvent(this, "pointEventSaveBackTheme", "oncreate");
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	if (this.photoSelectView != null) {
    		this.photoSelectView.release();
    		this.photoSelectView = null;
    	}
    	this.magView.release();
    }
    
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Handles only the back key; other keys get the default handling. With no panel open, the
    	// first press collapses the bottom panel and the next one shows the exit dialog. With a
    	// panel open, it stops line drawing and closes the panel.
    	if (keyCode != KeyEvent.KEYCODE_BACK) {
    		return super.onKeyDown(keyCode, event);
    	}
    	// A child count of zero means no stage panel is open; the text view is not counted.
    	if (this.stageContainer.getChildCount() == 0x0){
    		if (this.bottomPanel.getVisibility() ==View.VISIBLE){
    			AnimUtils.moveToOffset(this.bottomContainer, DisplayUtil.dip2px(this,50), null, null);
    			this.bottomPanel.setVisibility(View.GONE);
    		} else {
    			showExitDialog();
    		}
    	} else {
    		if ((this.magView != null) && (this.magView.getDrawView() != null)){
    			this.magView.getDrawView().setDrawLinefalse();
    		}
    		// Closing goes through resetPanels, so the panel's resources are released just as when
    		// switching tabs.
    		resetPanels();
    	}
    	return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume so that analytics sessions are timed.
        MobclickAgent.onPause(this);
	}
    
    
    public String getSavePath() {
		return savePath;
	}

	/**
	 * The value stored here is what saveAndShare logs on the next save.
	 */
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	/**
	 * On the first resume only, builds the 300 dp photo selection panel, opens it and fetches
	 * animLayer. It also schedules UpdatePhotosCountTask for 200 ms later, after that setup. Every
	 * resume refreshes the template list.
	 */
	@Override
    protected void onResume() {
    	super.onResume();
    	MobclickAgent.onResume(this);
    	if (this.photoSelectView == null) {
    		new Handler().postDelayed(new UpdatePhotosCountTask(this),200);
    		this.photoSelectView = new ThemePhotoSelectView(this);
    		int i = DisplayUtil.dip2px(this,300);
    		photoSelectView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,i));
			
    		photoSelectView.setOnPhotoSelectViewClickListener(new PhotoSelectListener(this));
    		showPhotoSelectPanel();
    		animLayer = (FrameLayout)findViewById(R.id.theme_anim_layer);
    	}
    	RecyclerView.Adapter adapter = this.adapter;
    	if(adapter != null)
    	{    		
    		adapter.notifyDataSetChanged();
    	}
    }

    /**
     * Read through getSavePath for logging and changed through setSavePath.
     */
    private String savePath="null";
    boolean shareEnabled=false;
}
