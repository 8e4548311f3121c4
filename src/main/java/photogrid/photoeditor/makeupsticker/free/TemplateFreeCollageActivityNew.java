/*
 * Runs a free-form collage editor as an abstract host activity. onCreate reads image URI strings
 * from the "uris" extra and sizes a square canvas from the screen. It then hands the URIs to
 * BitmapCropper with a crop edge that shrinks as the image count rises, and onCropSuccess stores
 * the cropped bitmaps and pushes them into the FreeView. Bottom-bar ids from ViewFreeCommonBar
 * open tool panels for layout, blur, border, filter, background and stickers into panelContainer,
 * which animateBar slides in and out, while listener callbacks write the chosen layout, border,
 * blur ratio or background back into the FreeView. clearPanels releases every open panel and is
 * called before the photo editor opens, before saving, on some resumes and in onDestroy.
 * Subclasses implement processBitmap and handleBack, the last step of back-key handling.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.prinoto.libfreecollage.Application.AppConfig;
import com.prinoto.libfreecollage.Application.CollageMakerGalmeRixApplication;
import com.prinoto.libfreecollage.background.BgImageRes;
import com.prinoto.libfreecollage.crop.BitmapCropper;
import com.prinoto.libfreecollage.data.frame.FrameResource;
import com.prinoto.libfreecollage.filter.ViewSelectorFilterAll;
import com.prinoto.libfreecollage.frame.manager.FreeFrameBorderManager;
import com.prinoto.libfreecollage.key.KeyBackHandler;
import com.prinoto.libfreecollage.res.resource.background.mg.Bg_Free_Manager;
import com.prinoto.libfreecollage.setting.ResourceFlags;
import com.prinoto.libfreecollage.view.FreeView;
import com.prinoto.libfreecollage.view.FreeView.BgScaleType;
import com.prinoto.libfreecollage.view.ViewBgImageBg;
import com.prinoto.libfreecollage.widget.bg.ViewbgBar;
import photogrid.photoeditor.bcollage.widget.collage.TemplateTopBar;
import com.prinoto.libfreecollage.widget.collage.ViewTemplateBg;
import com.prinoto.libfreecollage.widget.collage.ViewTemplateFilter;
import com.prinoto.libfreecollage.widget.free.ViewBgImageBlur;
import com.prinoto.libfreecollage.widget.free.ViewBgImageBorder;
import com.prinoto.libfreecollage.widget.free.ViewBgImageLayout;
import com.prinoto.libfreecollage.widget.free.ViewFreeCommonBar;
import com.nineoldandroids.animation.ObjectAnimator;
import com.galmerix.libsticker.sticker.BMStickerNewBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.galmerix.instatextview.textview.BMInstaTextView;
import org.galmerix.instatextview.textview.InstaTextConfig;
import org.galmerix.lib.activity.HostActivity;
import org.galmerix.lib.bitmap.BitmapUtil;
import org.galmerix.lib.border.res.BMWBBorderRes;
import org.galmerix.lib.filter.cpu.blur.BlurFilter;
import org.galmerix.lib.io.UriUtil;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.sticker.bar.operation.BarViewOperation;
import org.galmerix.lib.sticker.enumoperations.BMStickerTypeOperation;
import org.galmerix.lib.sticker.enumoperations.BMStickerTypeOperation.StickerType;
import org.galmerix.lib.util.DisplayUtil;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.stickervertical.VerStickerView;

public abstract class TemplateFreeCollageActivityNew extends HostActivity implements ViewFreeCommonBar.CommonBarClickListener, BitmapCropper.OnCropListener, FreeView.PhotoEditorBarClickListener, ViewBgImageLayout.PlateStyleListener, ViewBgImageBorder.BorderStyleListener, ViewBgImageBlur.BlurStyleListener, ViewSelectorFilterAll.FilterAllStyleListener {
    /**
     * Static, so all instances share it; onCreate overwrites it with the number of URIs received.
     */
    public static int imageCount = 0;
    private ViewBgImageBg bgPanel;
    private ViewbgBar bgBar;
    private View barToggle;
    private FrameLayout stickerContainer;
    private ViewBgImageBlur blurPanel;
    HorizontalScrollView bottomGroup;
    private ViewBgImageBorder borderPanel;
    private FreeFrameBorderManager borderManager;
    /**
     * Canvas size in pixels, set by initLayoutSizes and setScale and passed to updateSize and
     * setForegroundRes, so both must be set before bitmaps or foregrounds reach the FreeView.
     */
    int canvasHeight = 0;
    int canvasWidth;
    private ImageView closeButton;
    protected ViewGroup contentGroup;
    private FrameLayout stickerSeekContainer;
    private ViewFreeCommonBar commonBar;
    private ViewFreePhotoEditorBarNew editorBar;
    /**
     * When non-null it gets the back key after the text layer and before panel handling;
     * clearPanels drops it.
     */
    KeyBackHandler keyHandler;
    BMInstaTextView textView;
    private ViewTemplateFilter filterPanel;
    private ViewSelectorFilterAll filterAllPanel;
    private BMStickerNewBarView stickerBar;
    FrameLayout imageFrame;
    private ViewBgImageLayout layoutPanel;
    /**
     * Parsed from the "uris" extra in onCreate, in the same order, and passed with the cropped
     * bitmaps to setBitmapList.
     */
    List<Uri> imageUris;
    LinearLayout bottomLayout;
    RelativeLayout.LayoutParams imageLayoutParams;
    /**
     * Off-screen translationY of panelContainer, read from bottom_bar_height at the end of
     * onCreate; animateBar(barOffset, 0) slides a panel in and animateBar(0, barOffset) slides it
     * out.
     */
    float barOffset;
    /**
     * Largest canvas the screen allows, computed once in initLayoutSizes; setScale fits each
     * aspect ratio inside these two bounds.
     */
    int maxCanvasHeight;
    int maxCanvasWidth;
    private ViewTemplateBg templateBg;
    /**
     * True while the photo editor or the sticker view is open; a back press then calls clearPanels
     * instead of leaving.
     */
    boolean overlayOpen = false;
    int selectedIndex = 0;
    /**
     * Recycled and set to null both in finishCollage and in onDestroy, each time only if still
     * live.
     */
    Bitmap frameBitmap = null;
    /**
     * When non-null it is reapplied to the FreeView on every onResume.
     */
    FrameResource backgroundResource = null;
    /**
     * Last border picked in onBorderSelected; loadBitmapsIntoView hands it to the FreeView with
     * the bitmaps.
     */
    BMWBBorderRes borderRes = null;
    private SeekBar seekBar;
    /**
     * Both flags are set from the result code in onActivityResult and consumed once in onResume,
     * which Android runs after a result is delivered.
     */
    private boolean resetPending;
    private boolean stickerPending;
    /**
     * Source image for the blurred background: first the first cropped bitmap scaled to 300x300,
     * later any image picked through onAdd; each replacement recycles the old one.
     */
    private Bitmap blurBitmap;
    private TemplateTopBar topBar;
    FreeView freeView;
    /**
     * animateBar returns at once while this is true and sets it before starting a slide, so a
     * slide asked for in the meantime is dropped.
     */
    boolean barVisible = false;
    /**
     * 300x300 copy of the blur source that applyBlurRatio blurs and sets as the FreeView
     * background.
     */
    Bitmap scaledBitmap = null;
    /**
     * The editorBarNew view that holds tool panels and the photo editor bar, and the target that
     * animateBar slides.
     */
    FrameLayout panelContainer;
    /**
     * Picked in loadBackgrounds by AppConfig.getBgIndex(); applyBackground reapplies it after an
     * aspect change.
     */
    BgImageRes currentBackground;
    private VerStickerView stickerView;

    /**
     * bindViews sizes the canvas only when this returns NoAD, so a subclass returning another
     * value gets no initLayoutSizes call from there.
     */
    public EnumAd getAdType() {
        return EnumAd.NoAD;
    }

    public enum EnumAd {
        TopAD, BottomAD, NoAD;
    }
    /**
     * Created with the activity on the thread that builds it; setScale posts a delayed layout
     * refresh through it.
     */
    Handler handler = new Handler();
    /**
     * Seek-bar progress from 0 to 100 used by applyBlur; 50 gives ratio 0.5 and blur radius
     * (int)(0.5*55) = 27.
     */
    int defaultBlurProgress = 50;
    private String frameName = "";
    private String templateName = "";
    final private int REQUEST_FOR_STICKERS = 291;
    /**
     * Set when the blur tool opens; afterwards applyBackground redraws the blur instead of
     * currentBackground, and setScale no longer changes bgScaleType.
     */
    Boolean useBlur = false;
    /**
     * BG_11 while scaleRatio is 1.0, BG_54 for any other ratio, as set in setScale; it picks the
     * background and foreground scaling.
     */
    public BgScaleType bgScaleType = BgScaleType.BG_11;
    /**
     * Fraction from 0 to 1 last used for the blur, kept so applyBackground can redraw the same
     * strength after an aspect change.
     */
    private Float blurRatio = 0.2F;
    int selectedIndex2 = 0;
    boolean fill = false;
    /**
     * Cropped bitmaps from onCropSuccess; onDestroy recycles each one and clears the list.
     */
    private List<Bitmap> bitmaps;

    /**
     * Closes every panel, frees the frame bitmap, then asks the FreeView to save at the size
     * ResourceFlags returns for "middle", with CollageSaveListener receiving the outcome.
     */
    public void finishCollage() {
        clearPanels();
        // the usage maps are filled but never sent anywhere
        if (this.frameName != null && this.frameName != "") {
            HashMap<String, String> map = new HashMap<>();
            map.put("FrameUse", this.frameName);
        }
        if (this.templateName != null && this.templateName != "") {
            HashMap<String, String> map2 = new HashMap<>();
            map2.put("TemplateUse", this.templateName);
        }
        int saveQuality = ResourceFlags.getSaveSize("middle");
        if (this.frameBitmap != null) {
            if (!this.frameBitmap.isRecycled()) {
                this.frameBitmap.recycle();
            }
            this.frameBitmap = null;
        }
        freeView.saveCollage(saveQuality, new CollageSaveListener(this));
    }

    /**
     * Resets the blur strength to defaultBlurProgress, keeping the panel's preview and seek bar in
     * step with the redrawn background; onActivityResult calls it after each new blur source.
     */
    private void applyBlur() {
        if (this.blurBitmap != null && this.blurPanel != null) {
            this.blurPanel.setBlurImage(this.blurBitmap);
            this.blurPanel.setBlurSeekBarRatio(this.defaultBlurProgress);
        }
        // Progress runs from 0 to 100; dividing by 100 gives the 0-to-1 ratio applyBlurRatio
        // expects, e.g. 50 becomes 0.5.
        this.blurRatio = ((float) this.defaultBlurProgress) / 100.0f;
        applyBlurRatio(this.blurRatio);
    }

    /**
     * Hands the cropped bitmaps and their URIs to the FreeView with the current border, then sizes
     * it to the canvas; an empty list leaves the view as it was.
     */
    private void loadBitmapsIntoView() {
        if (this.bitmaps.size() > 0) {
            this.freeView.bitmapCount = bitmaps.size();
            this.freeView.setBitmapList(this.bitmaps, this.imageUris);
            this.freeView.setStickerBorderRes(this.borderRes);
            this.freeView.updateSize(canvasWidth, canvasHeight);
        }
    }

    /**
     * Slides panelContainer's translationY from the first value to the second over animDuration
     * ms. The loop has a single target; BarSlideAnimatorListener gets the start value and
     * BarLayoutUpdateListener the bar_margin dimension in pixels.
     */
    void animateBar(float from, float to) {
        if (this.barVisible) {
            return;
        }
        final float toPx = getResources().getDimension(R.dimen.bar_margin);
        // Set before the animator starts, so a second call during the slide returns early.
        this.barVisible = true;
        // Made visible on closing slides too, so the panel stays on screen while it moves out.
        this.panelContainer.setVisibility(View.VISIBLE);
        for (Object target : new Object[]{this.panelContainer}) {
            ObjectAnimator animation = ObjectAnimator.ofFloat(target, "translationY", new float[]{from, to});
            animation.setDuration((long) this.animDuration).setInterpolator(new AccelerateDecelerateInterpolator());
            animation.addListener(new BarSlideAnimatorListener(this, from));
            animation.addUpdateListener(new BarLayoutUpdateListener(this, toPx));
            animation.start();
        }
    }

    /**
     * The hint bar sits above the editor panel and shows while the panel is open.
     */
    void isBottomBarHint(boolean show) {
        findViewById(R.id.content_container_hint_bar).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Each tool branch of onCommonItemClicked calls this with its tool name, such as "blur" or
     * "frame", stored under "free_bottom_event".
     */
    private static void reportEvent(final Context context, final String cmd) {
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("free_bottom_event", cmd);
    }

    /**
     * Used here only as the second argument to Bg_Free_Manager in loadBackgrounds; subclasses can
     * override it.
     */
    public int getStickerLimit() {
        return 19;
    }

    /**
     * Adds a sticker picked in another screen. Empty or missing extras and type "0" return
     * silently; "1", "2" and "3" map to EMOJI, HEART and CUTE; any other number or unparsable text
     * shows a toast. For example "2" gives HEART, and the named resource's bitmap is then loaded
     * asynchronously into StickerLoadListener.
     */
    private void handleStickerIntent(final Intent intent) {
        String resName = null;
        String stickerType = null;
        resName = intent.getStringExtra("stickerResName");
        stickerType = intent.getStringExtra("stickerType");
        if (resName == null || resName.length() <= 0 || stickerType == null || stickerType.length() <= 0) {
            return;
        }
        int stickerTypeIndex = -1;
        try {
            stickerTypeIndex = Integer.valueOf(stickerType);
        } catch (Exception e) {
            Toast.makeText(this, "BMSticker Add faile !", Toast.LENGTH_LONG).show();
            return;
        }
        // Zero returns without a toast, unlike the other numbers not mapped below.
        if (0 == stickerTypeIndex) {
            return;
        }
        StickerType type = StickerType.EMOJI;
        if (1 == stickerTypeIndex) {
            type = StickerType.EMOJI;
        } else if (2 == stickerTypeIndex) {
            type = StickerType.HEART;
        } else if (3 == stickerTypeIndex) {
            type = StickerType.CUTE;
        } else {
            Toast.makeText(this, "BMSticker Add faile !", Toast.LENGTH_LONG).show();
            return;
        }
        BarViewOperation viewOprForOnBarView = new BMStickerTypeOperation(this).getOperation(type);
        // An operation type with no handler ends the request quietly.
        if (null == viewOprForOnBarView) {
            return;
        }
        // The operation gets this context and is initialized before getRes looks up resName.
        viewOprForOnBarView.setContext(this);
        viewOprForOnBarView.init();
        viewOprForOnBarView.getRes(resName).getBitmapAsync(TemplateFreeCollageActivityNew.this, new StickerLoadListener(this));
    }

    /**
     * With fromEdit false, called once from onCreate, the background at AppConfig.getBgIndex()
     * goes straight onto the FreeView at BG_11, with its foreground if a path is set. With true,
     * the background tool builds the panel once, re-adds it on top of panelContainer and slides it
     * in. The list is rebuilt on each call, and List.get throws if the saved index is out of
     * range.
     */
    private void loadBackgrounds(boolean fromEdit) {
        List<BgImageRes> bgFrameResAllImageList = new Bg_Free_Manager(this, getStickerLimit()).getResList();
        this.currentBackground = bgFrameResAllImageList.get(AppConfig.getBgIndex());
        if (!fromEdit) {
            this.freeView.setBackground(this.currentBackground, BgScaleType.BG_11);

            // A null or empty foreground path means the background has no foreground layer.
            if(currentBackground.getForegroundPath() != null && !"".equals(currentBackground.getForegroundPath())) {
                freeView.setForegroundRes(currentBackground, canvasWidth, canvasHeight, BgScaleType.BG_11);
            }
        } else {
            // Built once; clearPanels does not release bgPanel, so the same panel is shown again
            // on later taps.
            if (this.bgPanel == null) {
                this.bgPanel = new ViewBgImageBg(this);
                this.bgPanel.setCloseListener(new BgPanelCloseListener(this));
                this.bgPanel.setOnFreeImageBg_Listener(new FreeImageBgListener(this));
                this.bgPanel.setmImageBgList(bgFrameResAllImageList);
                this.bgPanel.getImageBackgroundManager();
                this.bgPanel.setForeBackgroundBgGroupAdapter();
            }
            // Removing first keeps addView from receiving a view that already has this parent,
            // which ViewGroup rejects, and puts the panel last, on top of the others.
            if (this.panelContainer.indexOfChild(this.bgPanel) != -1) {
                this.panelContainer.removeView(this.bgPanel);
            }
            this.panelContainer.addView(this.bgPanel);
            animateBar(this.barOffset, 0.0f);
        }
    }


    /**
     * Redraws the background after an aspect change: in blur mode it rebuilds the blur from
     * blurRatio, else it reapplies currentBackground and its foreground with the scale type
     * matching bgScaleType, treating any value other than BG_11 as BG_54.
     */
    private void applyBackground() {
        if (useBlur) {
            applyBlurRatio(blurRatio);
        } else {
            if (bgScaleType == BgScaleType.BG_11) {
                freeView.setBackground(currentBackground, BgScaleType.BG_11);
            } else {
                freeView.setBackground(currentBackground, BgScaleType.BG_54);
            }
            if(currentBackground.getForegroundPath() != null && !"".equals(currentBackground.getForegroundPath())) {
                if (bgScaleType == BgScaleType.BG_11) {
                    freeView.setForegroundRes(currentBackground, canvasWidth, canvasHeight, BgScaleType.BG_11);
                } else {
                    freeView.setForegroundRes(currentBackground, canvasWidth, canvasHeight, BgScaleType.BG_54);
                }
            }
        }
    }

    /**
     * Scales the blur source to 300x300, using the picked blurBitmap if live and otherwise the
     * first cropped bitmap, then blurs it with radius ratio*55 truncated and sets it as the
     * FreeView background. Ratio 0.2 gives radius 11. Does nothing until onCropSuccess has filled
     * bitmaps.
     */
    private void applyBlurRatio(float ratio) {
        if (null != bitmaps && bitmaps.size() > 0) {
            if (blurBitmap != null && !blurBitmap.isRecycled()) {
                Log.i("nora", "bgBitmap != null && !bgBitmap.isRecycled()");
                scaledBitmap = BitmapUtil.scale(blurBitmap, 300, 300);
            } else {
                Log.i("nora", "bgBitmap == null || bgBitmap.isRecycled()");
                if (bitmaps.get(0) != null && !bitmaps.get(0).isRecycled()) {
                    scaledBitmap = BitmapUtil.scale(bitmaps.get(0), 300, 300);
                }
            }
            // A ratio of 0 skips the blur, so the scaled image shows unblurred.
            if (ratio != 0.0f) {
                scaledBitmap = BlurFilter.blur(scaledBitmap, (int) (ratio * 55.0f), true);
            }
            // If neither source was live, scaledBitmap still holds its earlier value, so this
            // check skips a null or recycled bitmap.
            if (null != scaledBitmap && !scaledBitmap.isRecycled()) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), scaledBitmap);
                bitmapDrawable.setDither(true);
                freeView.setBackgroundBitmapDrawable(bitmapDrawable, scaledBitmap);
            }
        }
    }

    /**
     * Created once with getBorderCount(); onBorderSelected reads border resources from it by
     * index.
     */
    private void initBorderManager() {
        if (this.borderManager == null) {
            this.borderManager = new FreeFrameBorderManager(this, getBorderCount());
        }
    }

    /**
     * Looks up views in temp_free_layout and attaches this activity and the listener classes, so
     * it must run after setContentView. The canvas is sized here only when getAdType is NoAD.
     */
    private void bindViews() {
        this.contentGroup = (ViewGroup) findViewById(R.id.layout_container);
        this.stickerSeekContainer = (FrameLayout) findViewById(R.id.bar_rv_opa_container);
        this.stickerContainer = (FrameLayout) findViewById(R.id.bar_container);
        this.panelContainer = (FrameLayout) findViewById(R.id.editorBarNew);
        this.commonBar = (ViewFreeCommonBar) findViewById(R.id.commonBar);
        this.commonBar.setOnCommonClickedListener(this);
        this.closeButton = (ImageView) findViewById(R.id.commonBarClose);
        this.bottomGroup = (HorizontalScrollView) findViewById(R.id.commonBarScroller);
        this.topBar = (TemplateTopBar) findViewById(R.id.photoBar);
        this.topBar.setOnTemplateTopBarListener(new TopBarActionListener(this));
        this.barToggle = findViewById(R.id.barToggle);
        this.barToggle.setOnClickListener(new OpenBarClickListener(this));
        this.freeView = (FreeView) findViewById(R.id.freeView);
        this.freeView.setViewFreePhotoEditorBarOnClickListener(this);
        this.closeButton.setOnClickListener(new CloseButtonClickListener(this));
        this.bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        this.imageFrame = (FrameLayout) findViewById(io.presage.R.id.image);
        if (getAdType() == EnumAd.NoAD) {
            initLayoutSizes();
        }
    }

    private void slideTopBar(final boolean in) {
        // Moving in shifts the top bar up by photo_bar_margin; moving out returns it to 0, both
        // over animDuration ms.
        this.topBar.animate().translationY(in ? -getResources().getDimension(R.dimen.photo_bar_margin) : 0.0f).setDuration(animDuration).start();
    }

    /**
     * Passed both to FreeFrameBorderManager and to each new ViewBgImageBorder, so both list the
     * same number of borders.
     */
    public int getBorderCount() {
        return 9;
    }

    /**
     * Dispatches bottom-bar ids: 0 layout, 1 blur, 2 stickers, 3 aspect toggle, 4 border, 8
     * filter, 9 background, while 5 to 7 only log. Each tool branch appends its name to modeName,
     * so the first blur tap turns "null" into "null_blur".
     */
    @Override
    public void onCommonItemClicked(int id) {
        // Any seek bar left from an earlier tool is taken out of its container before the next
        // tool opens.
        if (this.seekBar != null) {
            this.seekBar.destroyDrawingCache();
            this.stickerSeekContainer.removeView(this.seekBar);
            this.seekBar = null;
        }
        if (id == 3) {
            reportEvent(this, "ratio");
            setModeName(getModeName() + "_ratio");
            // Toggles between 1.0 and 1.25; the shown callers set only these literal values, and
            // any other scaleRatio makes the tap change nothing.
            if (this.scaleRatio == 1.0f) {
                setScale(1.25f);
            } else if (this.scaleRatio == 1.25f) {
                setScale(1.0f);
            }
        } else if (id == 1) {
            reportEvent(this, "blur");
            setModeName(getModeName() + "_blur");
            // A blurred background replaces the picked one, so its foreground layer is cleared
            // first with BG_NOFG.
            freeView.setForegroundRes(null, canvasWidth, canvasHeight, BgScaleType.BG_NOFG);
            this.blurPanel = new ViewBgImageBlur(this);
            this.blurPanel.setOnFreedomBlurStyleListener(this);
            // The first blur source is the first cropped image scaled to 300x300; applyBlur below
            // then applies the default strength.
            if (this.blurBitmap == null && this.bitmaps != null && !this.bitmaps.isEmpty()) {
                this.blurBitmap = BitmapUtil.scale(this.bitmaps.get(0), 300, 300);
            }
            this.blurPanel.setBlurImage(this.blurBitmap);
            applyBlur();
            this.blurPanel.setImgAddVisible(true);
            this.panelContainer.addView(this.blurPanel);
            animateBar(this.barOffset, 0.0f);
            // From here on, aspect changes keep the blur instead of restoring the picked
            // background.
            this.useBlur = true;
        } else if (id == 0) {
            reportEvent(this, "layout");
            setModeName(getModeName() + "_layout");
            // Built with the FreeView's image count and the current bgScaleType.
            this.layoutPanel = new ViewBgImageLayout(this, freeView.getStickerFreeCount(), bgScaleType);
            this.layoutPanel.setOnTemplateFreedomPlateStyleListener(this);
            this.panelContainer.addView(this.layoutPanel);
            animateBar(this.barOffset, 0.0f);
        } else if (id == 2) {
            reportEvent(this, "sticker");
            setModeName(getModeName() + "_sticker");
            showStickerPanel();
        }else if(id == 3){
        	return;
        }
        else if(id == 4){
        	reportEvent(this, "frame");
        	setModeName(getModeName() + "_frame");
        	this.borderPanel = new ViewBgImageBorder(this, getBorderCount());
        	this.borderPanel.setOnFreedomBorderStyleListener(this);
        	this.panelContainer.addView(this.borderPanel);
        	animateBar(this.barOffset, 0.0f);
        }
        else if(id == 5){
        	String url = "COMMON_SNAP";
        	Log.i("nora",url);
        } 
        else if(id == 6){
        	String url = "COMMON_TAG";
        	Log.i("nora",url);
        } 
        else if(id == 7){
        	String url = "COMMON_TEXT";
        	Log.i("nora",url);
        } 
        else if(id == 8){
        	reportEvent(this, "filter");
        	setModeName(getModeName() + "_filter");
        	this.filterAllPanel = new ViewSelectorFilterAll(TemplateFreeCollageActivityNew.this, null);
        	this.filterAllPanel.setWBOnResourceChangedListener(new FilterResourceChangedListener(this));
        	this.filterAllPanel.setOnFreedomFilterAllStyleListener(this);
        	this.panelContainer.addView(this.filterAllPanel);
        	animateBar(this.barOffset, 0.0f);
        }
        else if(id == 9){
        	reportEvent(this, "bg");
        	setModeName(getModeName() + "_bg");
        	// Reuses the single background panel built on the first tap.
        	loadBackgrounds(true);
        }
    }

    @Override
    public void onBlurChanged(final float f) {
        this.blurRatio = f;
        applyBlurRatio(f);
    }

    /**
     * Chooses the crop edge in pixels from the image count i2: more images give smaller crops, and
     * low-memory devices get a smaller size for each count. Three images give 700 normally and 500
     * in low memory; counts outside 1 to 9, including 0, fall to 612.
     */
    public int getCropSize(final int i, final int i2) {
        int cropSize;
    	    final boolean hd = !CollageMakerGalmeRixApplication.isLowMemory();
    	    switch (i2) {
    	        default: {
    	            cropSize = 612;
    	            break;
    	        }
    	        case 1: {
    	            if (hd) {
    	                cropSize = 960;
    	            }
    	            else {
    	                cropSize = 800;
    	            }
    	            break;
    	        }
    	        case 2: {
    	            if (hd) {
    	                cropSize = 800;
    	            }
    	            else {
    	                cropSize = 600;
    	            }
    	            break;
    	        }
    	        case 3: {
    	            if (hd) {
    	                cropSize = 700;
    	            }
    	            else {
    	                cropSize = 500;
    	            }
    	            break;
    	        }
    	        case 4: {
    	            if (hd) {
    	                cropSize = 600;
    	            } else {
    	                cropSize = 400;
    	            }
    	            break;
    	        }
    	        case 5: {
    	            if (hd) {
    	                cropSize = 520;
    	            } else {
    	                cropSize = 340;
    	            }
    	            break;
    	        }
    	        case 6: {
    	            if (hd) {
    	                cropSize = 460;
    	            }
    	            else {
    	                cropSize = 300;
    	            } break;
    	        }
    	        case 7: {
    	            if (hd) {
    	                cropSize = 450;
    	            }
    	            else {
    	                cropSize = 300;
    	            } break;
    	        }
    	        case 8: {
    	            if (hd) {
    	                cropSize = 430;
    	            }
    	            else {
    	                cropSize = 280;
    	            } break;
    	        }
    	        case 9: {
    	            if (hd) {
    	                cropSize = 400;
    	            }
    	            else {
    	                cropSize = 260;
    	            }
    	            break;
    	        }
    	        
    	    }
        return cropSize;
    }

    /**
     * Passed to getCropSize in onCreate.
     */
    int baseSize = 960;
    /**
     * Duration in ms of every panel and top-bar slide.
     */
    int animDuration = 300;
    /**
     * Canvas height divided by width, as setScale applies it.
     */
    float scaleRatio = 1.0f;

    /**
     * Resets the bar selection, empties the sticker and seek containers, then releases each panel
     * and drops its reference so the next tap builds a fresh one. It also clears overlayOpen and
     * keyHandler and slides the top bar back. Each step is null-checked, so it runs even when
     * nothing is open.
     */
    public void clearPanels() {
        this.commonBar.resetSelection();
        this.stickerSeekContainer.removeAllViews();
        this.stickerContainer.removeAllViews();
        
        // The seek bar's container was emptied above, so only the reference is left to drop.
        this.seekBar = null;

        if (this.templateBg != null) {
            this.templateBg.release();
            this.templateBg = null;
        }
        if (this.bgBar != null) {
            this.bgBar.release();
            this.bgBar = null;
        }
        if (this.filterPanel != null) {
            this.filterPanel.release();
            this.filterPanel = null;
        }
        if (this.editorBar != null) {
            this.editorBar.release();
            this.editorBar = null;
        }
        if (this.stickerBar != null) {
            this.stickerBar.release();
            this.stickerBar = null;
        }
        if (this.layoutPanel != null) {
            this.layoutPanel.release();
            this.layoutPanel = null;
        }
        if (this.blurPanel != null) {
            this.blurPanel.clear();
            this.blurPanel = null;
        }
        if (this.stickerBar != null) {
            this.stickerBar.release();
            this.stickerBar = null;
        }
        if (this.borderPanel != null) {
            this.borderPanel.release();
            this.borderPanel = null;
        }
        if (this.filterAllPanel != null) {
            this.filterAllPanel.release();
            this.filterAllPanel = null;
        }
        overlayOpen = false;
        keyHandler = null;
        slideTopBar(false);
        // Dropping the sticker view makes showStickerPanel build a new one and set overlayOpen
        // again on the next tap.
        if (this.stickerView != null) {
            this.stickerView.releaseAdapters();
            this.stickerView = null;
        }
    }
    
	/**
	 * Fits the largest square canvas: maxCanvasHeight is screen height less 100 dp and
	 * maxCanvasWidth is screen width less 8 dp, and the smaller gives the side. At density 3, 1080
	 * px wide and 640 dp tall, height is 540*3 = 1620 and width 1080-24 = 1056, so the canvas is
	 * 1056x1056. bottomLayout is collapsed to zero height and hidden.
	 */
	protected void initLayoutSizes() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.bottomLayout.getLayoutParams();
        this.imageLayoutParams = (RelativeLayout.LayoutParams) this.imageFrame.getLayoutParams();
        params.height = 0;
        this.maxCanvasHeight = DisplayUtil.dip2px((Context) this, DisplayUtil.getScreenHeightDp(this) - 100);
        this.maxCanvasWidth = DisplayUtil.getScreenWidthPx(this) - DisplayUtil.dip2px((Context) this, 8.0f);
        ViewGroup.MarginLayoutParams p;
        // The +0.5f rounds, and with ratio 1 the width is compared directly against the height.
        if (this.maxCanvasHeight > ((int) (((float) this.maxCanvasWidth) + 0.5f))) {
            p = (ConstraintLayout.LayoutParams) this.freeView.getLayoutParams();
            p.width = this.maxCanvasWidth;
            p.height = (int) (((float) p.width) + 0.5f);
        } else {
            p = (ConstraintLayout.LayoutParams) this.freeView.getLayoutParams();
            p.height = this.maxCanvasHeight;
            p.width = (int) (((float) p.height) + 0.5f);
        }
        this.scaleRatio = 1.0f;
        this.canvasWidth = p.width;
        this.canvasHeight = p.height;
        this.bottomLayout.setVisibility(View.INVISIBLE);
    }
    
    public abstract void processBitmap(final Bitmap bitmap);

    /**
     * Each tool tap appends a suffix, so the name records the order in which tools were used.
     */
    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public String getModeName() {
        return this.modeName;
    }

    /**
     * Slides the panel out and releases the editor bar; with no editor open it does nothing, and
     * onDestroy calls it first.
     */
    @Override
    public void onEditorClose() {
        if (this.editorBar != null) {
            animateBar(0.0f, this.barOffset);
            this.editorBar.release();
            this.editorBar = null;
        }
    }

    public void dismissEditorBar() {
        if (this.editorBar != null) {
            animateBar(0.0f, this.barOffset);
            this.editorBar.release();
            this.editorBar = null;
        }
    }

    public abstract void handleBack();

    @Override
    public void onEditorBack() {
        dismissEditorBar();
    }
    
    /**
     * Opens the gallery picker with request code 3; onActivityResult loads the picked image as the
     * new blur source.
     */
    @Override
    public void onAdd() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 3);
    }

    /**
     * Handles three paths: a sticker pick (REQUEST_FOR_STICKERS with RESULT_OK), a gallery pick
     * for the blur source (request 3), and a sticker view reload when the result code is 1638 or
     * 1640 on any other request. Result codes 256 and 257 set flags that onResume acts on.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == RESULT_OK && requestCode == this.REQUEST_FOR_STICKERS) {
            handleStickerIntent(data);
        }
        // Cleared on every result, so a flag from an earlier result never fires again.
        this.resetPending = false;
        this.stickerPending = (resultCode == 256);
        if (resultCode == 257) {
            this.resetPending = true;
        }
        if (requestCode == 3) {
            if (data != null) {
                Uri selectedUri = data.getData();
                // With no data URI, UriUtil.getUri reads the extras, and failing that the "data"
                // extra is used as the bitmap itself.
                if (selectedUri == null && data.getExtras() != null) {
                    selectedUri = UriUtil.getUri(data);
                    if (selectedUri == null) {
                        Bundle bundle = data.getExtras();
                        // The old source is recycled before it is replaced, so only one blur
                        // source bitmap stays live.
                        if (this.blurBitmap != null && !this.blurBitmap.isRecycled()) {
                            this.blurBitmap.recycle();
                            this.blurBitmap = null;
                        }
                        this.blurBitmap = (Bitmap) bundle.get("data");
                        applyBlur();
                        return;
                    }
                }
                if (selectedUri != null) {
                    if (this.blurBitmap != null && !this.blurBitmap.isRecycled()) {
                        this.blurBitmap.recycle();
                        this.blurBitmap = null;
                    }
                    this.blurBitmap = BitmapUtil.loadFromUri(this, selectedUri, 400);
                    applyBlur();
                    return;
                }
                // Reached when the result has neither a URI nor extras.
                Toast.makeText(this, "The image does not exist!", Toast.LENGTH_LONG).show();
            }
        } else if ((resultCode == 1638 || resultCode == 1640) && this.stickerView != null) {
            this.stickerView.setNormalShow(false);
            this.stickerView.reload();
        }
    }

    private String modeName = "null";

    /**
     * Order matters: window flags around setContentView, then URI parsing, then bindViews to size
     * the canvas, then cropping, whose results arrive through onCropStart, onCropSuccess and
     * onCropEnd. The text layer, border manager and first background follow. The caller must put
     * the "uris" string list in the intent; without it the list is null and the loop throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.temp_free_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        ResourceFlags.init(this);
        List stringUris = getIntent().getStringArrayListExtra("uris");
        imageUris = new ArrayList<Uri>();
        for(int i = 0; i < stringUris.size(); i++){
            imageUris.add(Uri.parse((String)stringUris.get(i)));
        }
        imageCount = stringUris.size();
        bindViews();
        // Four images give 600 px, or 400 on a low-memory device.
        int cropSize = getCropSize(baseSize, imageUris.size());

        this.freeView.setCropSize(cropSize);
        // crops the picked images; the result comes back through onCropSuccess
        BitmapCropper.crop(this, imageUris, cropSize, this);

        textView = (BMInstaTextView) findViewById(R.id.textviewid);
        // The free collage adds its texts through the text layer's own button.
        textView.findViewById(R.id.add_text_button).setVisibility(View.VISIBLE);

        InstaTextConfig.init(this);
        // The text layer draws onto the FreeView's face canvas, and the FreeView keeps a reference
        // to the text view.
        textView.getShowTextView().setStickerCanvasView(freeView.getSfcView_faces());
        freeView.setShowTextView(textView.getShowTextView());

        initBorderManager();

    		// Runs after bindViews, so the foreground can use canvasWidth and canvasHeight.
    		loadBackgrounds(false);
        // Read last; nothing earlier in onCreate slides a panel, since loadBackgrounds(false) does
        // not animate.
        this.barOffset = getResources().getDimension(R.dimen.bottom_bar_height);
    }

    /**
     * Tears down in order: editor bar, FreeView bitmaps, stickers and views, frame bitmap, each
     * cropped bitmap recycled before the list is cleared, text layer, the application's shared
     * object, then every panel.
     */
    @Override
    protected void onDestroy() {
        onEditorClose();
        if (this.freeView != null) {
            this.freeView.releaseBitmaps();
            this.freeView.releaseStickers();
            this.freeView.releaseViews();
        }
        if(this.frameBitmap != null) {
        	if(!this.frameBitmap.isRecycled()) {
        		this.frameBitmap.recycle();
        	}
        	this.frameBitmap = null;
        }
        
        if(this.bitmaps != null) {
            for(int i = 0; i < this.bitmaps.size(); i ++) {
            	if(this.bitmaps.get(i) != null){
            		if(!this.bitmaps.get(i).isRecycled()) {
	            		this.bitmaps.get(i).recycle();
	            	}
            	}
            }
            this.bitmaps.clear();
            this.bitmaps = null;
        }
        
        if(this.textView != null){
        	this.textView.release();
        	this.textView = null;
        }
        
        CollageMakerGalmeRixApplication.setSharedObject(null);
        clearPanels();
        super.onDestroy();
    }

    /**
     * Back goes, in order, to the text layer, then keyHandler, then an open overlay via
     * clearPanels, then a shown bar, which slides out, and finally handleBack. The method returns
     * false for every key, handled or not.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(this.textView != null){
            	if(this.textView.onBackPressed()) {
            		return false;
            	}
            }
            if(this.keyHandler != null) {
            	if(this.keyHandler.onKeyDown(keyCode, event)){
            		return false;
            	}
            }
            
            if (this.overlayOpen) {
                clearPanels();
            }
            else if ( this.bottomBarShown) {
                animateBar(0.0f, barOffset);
            } else {
                handleBack();
            }

        }
        return false;
    }

    /**
     * Switches the canvas aspect, with ratio as height over width. If width times ratio fits under
     * maxCanvasHeight the full width is kept, else the full height with width = height/ratio; with
     * bounds 1056x1620, 1.25 gives 1320, which fits, so 1056x1320. Then the background is redrawn,
     * a refresh is posted, and the FreeView is reset and resized.
     */
    public void setScale(float ratio) {
        findViewById(R.id.ratio).setSelected(ratio != 1.0f);
        this.scaleRatio = ratio;
        // A blurred background keeps its scale type when the aspect changes.
        if (!useBlur) {
            bgScaleType = ratio == 1.0f ? BgScaleType.BG_11 : BgScaleType.BG_54;
        }
        ViewGroup.MarginLayoutParams p;
        if (this.maxCanvasHeight > ((int) (((float) this.maxCanvasWidth) * this.scaleRatio + 0.5f))) {
            p = (ConstraintLayout.LayoutParams) this.freeView.getLayoutParams();
            p.width = this.maxCanvasWidth;
            p.height = (int) (((float) p.width) * this.scaleRatio + 0.5f);
        } else {
            p = (ConstraintLayout.LayoutParams) this.freeView.getLayoutParams();
            p.height = this.maxCanvasHeight;
            p.width = (int) (((float) p.height) / this.scaleRatio + 0.5f);
        }
        this.canvasWidth = p.width;
        this.canvasHeight = p.height;
        this.freeView.setLayoutParams(p);
        applyBackground();
        // Posted with a 5 ms delay, so it runs after reset and updateSize below have finished in
        // this call.
        handler.postDelayed(new LayoutRefreshRunnable(this), 5);
        freeView.reset();
     	freeView.updateSize(canvasWidth, canvasHeight);
    }

    /**
     * Applies the picked layout index: reset runs before the new index is set, and updateSize with
     * the current canvas size after it.
     */
    @Override
    public void onPlateSelected(int index) {
        freeView.reset();
        freeView.setComposeIndex(index);
        freeView.updateSize(canvasWidth, canvasHeight);
        freeView.invalidate();
    }

    /**
     * Takes the border at index from the manager; a resource named "ori" removes the image border
     * and any other is applied. A missing manager or an index with no resource leaves the current
     * border.
     */
    @Override
    public void onBorderSelected(int index) {
        BMWBRes r = null;
        if (borderManager != null) {
            r = borderManager.getRes(index);
        }
        if (r != null) {
        	this.borderRes = (BMWBBorderRes)r;
        	if("ori".equals(this.borderRes.getName())) {
        		 this.freeView.setStickerBorderRes(null);
        	}
        	else{
        		this.freeView.setStickerBorderRes(this.borderRes);
        	}
        }
    }

    @Override
    public void onBack() {
        // Slides panelContainer back to barOffset; the panel reference is kept until clearPanels.
        animateBar(0.0f, this.barOffset);
    }

    @Override
    public void onBorderReturn() {
        animateBar(0.0f, this.barOffset);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Reapplies the frame resource if set and resumes the FreeView, then consumes the flags from
     * onActivityResult: stickerPending reopens the sticker panel after clearing, and resetPending
     * only clears. Each flag is reset so it fires once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(this.backgroundResource != null) {
        	this.freeView.setFrameResource(this.backgroundResource);
        }
        this.freeView.resume();
        if (this.stickerPending) {
            clearPanels();
            showStickerPanel();
            this.stickerPending = false;
        }
        if (this.resetPending) {
            clearPanels();
            this.resetPending = false;
        }
    }

    boolean bottomBarShown = false;

    @Override
    public void onCropEnd() {
        dismissProcessDialog();

    }

    @Override
    public void onCropSuccess(List<Bitmap> list) {
        this.bitmaps = list;
        if (this.bitmaps != null && this.bitmaps.size() >= 1) {
            loadBitmapsIntoView();
            dismissProcessDialog();
            return;
        }
        Toast.makeText(this, "Image is not exist!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPhotoEditClick(Bitmap bitmap, Uri src) {

        if (editorBar != null) {
            return;
        }
        clearPanels();
        editorBar = new ViewFreePhotoEditorBarNew(this, bitmap);
        editorBar.setImageUri(src);
        editorBar.setOnViewFreePhotoEditorBarListener(new PhotoEditorBarListener(this));
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) editorBar.getLayoutParams();
        if (layoutParams == null) {
            // The default height is 150 dp.
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 150.0f));
        }
        layoutParams.gravity = Gravity.CENTER;
        editorBar.setLayoutParams(layoutParams);
        this.panelContainer
                .addView(this.editorBar);
        animateBar(this.barOffset, 0.0f);
        overlayOpen = true;
    }

    @Override
    public void onCropStart() {
        showProcessDialog();
    }

    /**
     * The sticker view is built once and reused until clearPanels drops it, and overlayOpen is set
     * only when it is built; a second tap on the tool keeps the open panel. The image sits above
     * the sticker bar, pinned to the top.
     */
    public void showStickerPanel() {
        if (this.stickerView == null) {
            this.overlayOpen = true;
            this.stickerView = new VerStickerView(this, true);
            this.stickerView.setOnStickerNewChooseListener(new StickerChooseListener(this));
        }
        slideTopBar(true);
        // Rules are added to the image frame's existing params on each call; addRule overwrites
        // the same rule, so repeats do not stack.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageFrame.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.bar_container);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageFrame.setLayoutParams(layoutParams);
        // The parent check stops a second call from adding the reused view again, which addView
        // would reject.
        if (this.stickerView.getParent() == null) {
            stickerContainer.addView(this.stickerView);
        }
    }

    @Override
    public void onReturn() {
        // Slides the panel out; the panel reference stays until clearPanels.
        animateBar(0.0f, this.barOffset);
    }

    @Override
    public void onFilterClose() {
        animateBar(0.0f, this.barOffset);
    }
    
}
