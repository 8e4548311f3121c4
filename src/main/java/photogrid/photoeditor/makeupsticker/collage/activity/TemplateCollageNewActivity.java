/*
 * Builds a photo collage screen from the image URIs in the launching intent: it sizes a canvas to
 * the screen, has the images decoded at a size chosen by their count, fills a TemplateView from a
 * preset or generated template, and renders the collage to a bitmap on request. Tool panels share
 * one overlay, and most openers clear it first through hideOverlays. Picks from the main operation
 * panels stay tentative until onConfirm commits them, while onPanelClosed reapplies the committed
 * values and the cached adjust settings. onCreate runs initViews before initTagBar and
 * loadTemplates, which read what it sets up.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.galmerix.lib.SysSnap.BMDragSnapView;
import org.galmerix.lib.SysSnap.BMKeyboardLayout;
import org.galmerix.lib.SysSnap.BMTagNewBarView;
import org.galmerix.lib.activity.HostActivity;
import org.galmerix.lib.bitmap.AssetStreamUtil;
import org.galmerix.lib.bitmap.BitmapUtil;
import org.galmerix.lib.collagelib.model.CollageInfo;
import org.galmerix.lib.collagelib.template.CollageTemplate;
import org.galmerix.lib.collagelib.template.CollageTemplateParser;
import org.galmerix.lib.filter.cpu.blur.CpuBlurFilter;
import org.galmerix.lib.io.BMFileLocation;
import org.galmerix.lib.io.IntentDataUtils;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.sticker.enumoperations.BMStickerTypeOperation;
import org.galmerix.lib.stickers.resource.manager.StickerOperation;
import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.instatextview.textview.TextViewConfig;

import editor.base.app.BatchImageLoader;
import editor.base.app.ResConfig;
import editor.base.app.collage.template.TemplateLoader;

import org.galmerix.lib.dialog.ProcessDialogFragment;

import photogrid.photoeditor.bcollage.filter.LibCollageFilterBarView;
import photogrid.photoeditor.bcollage.frame.res.FrameBorderRes;
import photogrid.photoeditor.bcollage.resource.background.BackgroundRes;
import photogrid.photoeditor.bcollage.view.BgConfig;
import photogrid.photoeditor.bcollage.view.TemplateView;
import photogrid.photoeditor.bcollage.widget.collage.CollageKeyHandler;
import photogrid.photoeditor.bcollage.widget.collage.TemplateTopBar;
import photogrid.photoeditor.bcollage.widget.collage.ViewTemplateBottomBar;
import photogrid.photoeditor.bcollage.widget.collage.ViewTemplatePhotoEditorBar;
import photogrid.photoeditor.bcollage.widget.gradient.GradientBarView;
import photogrid.photoeditor.libsticker.sticker.StickerNewBarView;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.application.PhotoMakerupApplication;
import photogrid.photoeditor.makeupsticker.background.item.BackgroundItem;
import photogrid.photoeditor.makeupsticker.background.item.BlurItem;
import photogrid.photoeditor.makeupsticker.background.item.UrlBackgroundItem;
import photogrid.photoeditor.makeupsticker.collage.toolbar.CollageAdjustView;
import photogrid.photoeditor.makeupsticker.collage.toolbar.CollageBgroundView;
import photogrid.photoeditor.makeupsticker.collage.toolbar.CollageFashionView;
import photogrid.photoeditor.makeupsticker.collage.toolbar.CollageModelView;
import photogrid.photoeditor.makeupsticker.collage.view.mainOp.CollageMainOpView;
import photogrid.photoeditor.makeupsticker.utils.UriUtils;
import photogrid.photoeditor.makeupsticker.activity.ScreenUtils;
import photogrid.photoeditor.makeupsticker.lib.filterbar.SquareUIFilterView;
import photogrid.photoeditor.makeupsticker.widget.SquareFrameBarView;
import photogrid.photoeditor.makeupsticker.widget.label.InstaTextView2;

/**
 * Abstract base: subclasses supply exit handling, tablet detection, hidden bottom-bar items, the
 * option, editor and dialog hooks, and applyBitmap for the rendered output. The activity itself
 * receives the template view's actions and, once setupMainOpView has run, all four
 * CollageMainOpView callbacks.
 */
public abstract class TemplateCollageNewActivity extends HostActivity implements TemplateView.TemplateActionListener, CollageMainOpView.ScaleCallback, CollageMainOpView.AdjustCallback, CollageMainOpView.PanelCallback, CollageMainOpView.StickerCallback {
    public RelativeLayout collageOverlay;
    public ViewTemplateBottomBar bottomBar;
    /**
     * Flipped by refreshBlur each time a new blur image reaches an open fashion bar, and reset to
     * false by clearAllOverlays.
     */
    protected boolean fashionBlurToggle;
    /**
     * Starts at 50 and becomes 80 only in layoutTopBars, on a tablet layout with the toolbar
     * showing.
     */
    protected int bottomOffset;
    protected InstaTextView2 textEditView;
    public boolean inEditMode;
    public TemplateView templateView;
    protected TemplateTopBar topBar;
    /**
     * savedProgress and savedStepValue hold progressValue and savedStep as they were when the
     * fashion bar opened, alongside lastScale for the scale.
     */
    protected int savedProgress;
    protected int savedStepValue;
    protected CollageFashionView fashionView;
    protected RelativeLayout stickerLayer;
    protected FrameLayout toolbarContainer;
    protected CollageMainOpView mainOpView;
    protected Handler handler;
    protected FrameBorderRes frameRes;
    /**
     * Blur strength in percent. refreshBlur divides it by 100 and applyBlur multiplies by 55, so
     * 20 gives a blur radius of 11 and 0 skips blurring.
     */
    protected int progressValue;
    protected int savedStep;
    protected String frameName;
    /**
     * Source image for blurred and effect backgrounds. It may be the same object as the first
     * entry of bitmaps or a separate bitmap, which is why the recycling code compares it with that
     * entry before freeing it.
     */
    protected Bitmap blurSource;
    protected boolean shadowEnabled;
    /**
     * outerWidth, innerWidth and cornerRadius are cached by the adjust getters when the panel
     * reads its starting values, and onPanelClosed writes them back to undo the panel. outerWidth
     * holds half the width and cornerRadius holds pixels.
     */
    private int outerWidth;
    private int innerWidth;
    private float cornerRadius;
    private int rotationDegree;
    TemplateLoader templateLoader;
    BMTagNewBarView tagBar;
    List<Bitmap> bitmaps;
    /**
     * Canvas size in pixels, copied from the template view's layout params by initViews and
     * setCanvasScale and passed to every setCollageStyle call.
     */
    int templateWidth, templateHeight;
    int maxCanvasWidth;
    /**
     * Tallest canvas the screen allows, in pixels, after initViews reserves room for the bars.
     */
    int canvasMaxHeight;
    int screenWidth;
    /**
     * Height-to-width ratio of the canvas: 1 is square, and 0.75 makes the height three quarters
     * of the width.
     */
    float scale;
    float lastScale;
    int animDuration;
    boolean finishing;
    int stickerIndex;
    BackgroundRes backgroundRes;
    /**
     * Reciprocal of scale saved by onScaleHidden; onScaleCancelled turns it back into the scale to
     * restore.
     */
    private float inverseScale;
    FrameBorderRes borderRes;
    BackgroundRes previousBackgroundRes;
    SquareFrameBarView frameBar;
    private final String TAG = "TemplateCollageNew";
    private String templateName = "";
    EditText tagInput;
    BMDragSnapView dragSnapView;
    private BMKeyboardLayout keyboardLayout;
    private int tagMargin;
    private CollageBgroundView backgroundView;
    private CollageAdjustView adjustView;
    private CollageModelView modelView;
    private LibCollageFilterBarView filterBar;
    private SquareUIFilterView filterView;
    private StickerNewBarView stickerBar;
    private GradientBarView gradientBarView;
    private boolean tagBarShown;
    private Bitmap tempBitmap;
    private FrameLayout tagContainer;
    private FrameLayout photoEditorContainer;
    private ViewTemplatePhotoEditorBar photoEditorBar;
    /**
     * Request code whose result is read as a sticker pick in onActivityResult; request code 3 is
     * the gallery pick for a URL background.
     */
    private int stickerRequestCode = 291;
    TextView tipText;
    private View closeButton;
    BMWBRes templateInfo;
    BMWBRes secondaryRes;
    /**
     * pickedItem is the background chosen in the panel; selectedItem receives it only in
     * onConfirm, and onPanelClosed reapplies selectedItem to undo an unconfirmed pick.
     * selectedTemplate and currentTemplate follow the same pattern for templates.
     */
    private BackgroundItem pickedItem;
    CollageTemplate selectedTemplate;
    private BackgroundItem selectedItem;
    private CollageTemplate currentTemplate;
    private View bottomSpacer;
    private BMWBRes pendingRes;
    View bottomPanel;
    private InputMethodManager inputMethodManager;
    /**
     * Set from the result codes 256 and 257 in onActivityResult and consumed by onResume, which
     * opens the op dialog or the sticker tab for them.
     */
    private boolean pendingAction1;
    private boolean pendingAction2;
    CollageKeyHandler backPressHandler;
    List<Uri> imageUris;
    CollageTemplate templateCopy;
    CollageTemplate loadedTemplate;
    Bitmap cachedBitmap;

    private ProcessDialogFragment progressDialog;
    /**
     * Copied from the last BlurItem applied. When true, blurs work on a 300 by 300 copy and
     * refreshBlur forces strength 50.
     */
    private boolean useSquareBlur;

    /**
     * The 720 by 720 template size is overwritten by initViews from the layout, and scale 1 means
     * a square canvas.
     */
    public TemplateCollageNewActivity() {
        frameName = "";
        shadowEnabled = false;
        templateWidth = 720;
        maxCanvasWidth = 960;
        stickerRequestCode = 291;
        inEditMode = false;
        cachedBitmap = null;
        frameRes = null;
        templateHeight = 720;
        scale = 1;
        lastScale = 1;
        animDuration = 300;
        finishing = false;
        bottomOffset = 50;
        loadedTemplate = null;
        mainOpView = new CollageMainOpView();
        rotationDegree = 0;
        pendingRes = null;
        stickerIndex = 0;
        handler = new Handler();
        savedProgress = 20;
        savedStepValue = 10;
        fashionBlurToggle = false;
        tagMargin = 0;
        tagBarShown = false;
        inverseScale = 1.0f;
        useSquareBlur = false;
    }

    public void onEmptyAction() {

    }

    /**
     * Returns the longest side, in pixels, at which each photo is decoded; the more photos share
     * the canvas, the smaller each one is decoded, never larger. ResConfig.lowQuality picks the
     * smaller figure of each pair, and counts outside 1 to 9, including 0, give 612. The result
     * depends only on nCount and that flag. For example, 4 photos give 700 at standard quality and
     * 500 at low quality.
     */
    public int getTemplateSizeForCount(int mW, int nCount) {
        int maxTemplateWidth = 300;
        boolean useStdScale = !ResConfig.lowQuality;
        switch (nCount) {
            case 1:
                maxTemplateWidth = useStdScale ? 1280 : 960;
                break;
            case 2:
                maxTemplateWidth = useStdScale ? 960 : 800;
                break;
            case 3:
                maxTemplateWidth = useStdScale ? 800 : 600;
                break;
            case 4:
                maxTemplateWidth = useStdScale ? 700 : 500;
                break;
            case 5:
                maxTemplateWidth = useStdScale ? 600 : 400;
                break;
            case 6:
                maxTemplateWidth = useStdScale ? 520 : 340;
                break;
            case 7:
                maxTemplateWidth = useStdScale ? 460 : 300;
                break;
            case 8:
                maxTemplateWidth = useStdScale ? 450 : 300;
                break;
            case 9:
                maxTemplateWidth = useStdScale ? 430 : 280;
                break;
            default:
                maxTemplateWidth = 612;
                break;
        }

        return maxTemplateWidth;
    }

    public abstract void onExitRequested();

    /**
     * Acts only for tablet layouts with the toolbar showing: the top and bottom bars grow to 80
     * dp, and the toolbar container is pushed 80 dp down and given a height of 100 dp.
     */
    protected void layoutTopBars() {
        if (!isTabletLayout()) {
            return;
        }

        if (toolbarContainer.getVisibility() == View.VISIBLE) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topBar.getLayoutParams();
            params.height = DisplayUtil.dip2px(this, 80);
            topBar.enlargeLayout();
            RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
            bottomParams.height = DisplayUtil.dip2px(this, 80);
            bottomBar.setContainerHeight();
            // bottomParams is reused here for the toolbar container, whose parent is a
            // RelativeLayout.
            bottomParams = (RelativeLayout.LayoutParams) findViewById(R.id.view).getLayoutParams();
            bottomParams.topMargin = DisplayUtil.dip2px(this, 80);
            bottomParams.height = DisplayUtil.dip2px(this, 100);
            bottomOffset = 80;
        }
    }

    /**
     * A null list from the subclass leaves the bottom bar's item set untouched.
     */
    private void setUnShowBottomItems() {
        List<ViewTemplateBottomBar.TemplateBottomItem> unShowItems = getUnShowItems();
        if (unShowItems != null) {
            bottomBar.setUnShowItems(unShowItems);
        }
    }

    public abstract List<ViewTemplateBottomBar.TemplateBottomItem> getUnShowItems();

    /**
     * Parses the preset template from the asset XML. Any failure, such as a missing asset, returns
     * null, and applyTemplate then takes a template from TemplateLoader instead.
     */
    private CollageTemplate loadTemplateInfo() {
        try {
            CollageTemplate template = CollageTemplateParser.parse(AssetStreamUtil.openAsset(this, "collagetemplate/TemplateInfo.xml"), new CollageTemplate());
            template.setFileLocation(BMFileLocation.SDCARD);
            return template;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Slides the panel 50 dp up over animDuration. It acts only when the panel has been laid out
     * and rests at Y 0, so a second call while it is already up does nothing; restoreBottomPanel
     * reverses it.
     */
    protected void hideBottomPanel() {
        if ((bottomPanel.getHeight() > 0) && (bottomPanel.getY() == 0)) {
            int yOffset = ScreenUtils.dip2px(this, 50);
            ObjectAnimator panelAnim = ObjectAnimator.ofFloat(bottomPanel, "Y", 0, -yOffset);
            panelAnim.setDuration(animDuration);
            panelAnim.start();
        }
    }

    /**
     * The decode size comes from the URI count, so 3 URIs at standard quality are decoded at up to
     * 800 pixels. Decoding is handed to BatchImageLoader together with an ImageLoadListener that
     * receives the result.
     */
    protected void loadTemplates() {
        loadedTemplate = loadTemplateInfo();

        int loadImageSize = getTemplateSizeForCount(maxCanvasWidth, imageUris.size());
        ImageLoadListener loadListner = new ImageLoadListener(this);
        BatchImageLoader.loadBitmaps(getApplicationContext(), imageUris, loadImageSize, loadListner);
    }

    protected void initViews() {
        // The toolbar container shows only when PhotoMakerupApplication.started is set, which also
        // decides whether an extra 50 dp is reserved below.
        toolbarContainer = (FrameLayout) findViewById(R.id.view);
        toolbarContainer.setVisibility(PhotoMakerupApplication.started ? View.VISIBLE : View.GONE);
        collageOverlay = (RelativeLayout) findViewById(R.id.collage_layout_id);
        photoEditorContainer = (FrameLayout) findViewById(R.id.photo_editor_container);
        stickerLayer = (RelativeLayout) findViewById(R.id.sticker_container);
        // A TemplateLoader is made here only for more than one image; applyTemplate creates one
        // for the single-image case.
        if (imageUris.size() > 1) {
            templateLoader = new TemplateLoader(this, imageUris.size());
        }

        bottomBar = (ViewTemplateBottomBar) findViewById(R.id.app_bottombar);
        bottomBar.setOnTemplateBottomBarItemClickListener(new BottomBarItemListener(this));
        topBar = (TemplateTopBar) findViewById(R.id.app_topbar);
        topBar.setOnTemplateTopBarListener(new TopBarListener(this));
        closeButton = findViewById(R.id.button_close);
        closeButton.setOnClickListener(new ViewClickHandler());
        templateView = (TemplateView) findViewById(R.id.template_canvas);
        templateView.setFilterOnClickListener(this);
        tipText = (TextView) findViewById(R.id.tips_text);
        if ((imageUris != null) && (imageUris.size() == 1)) {
            tipText.setVisibility(View.INVISIBLE);
        }

        templateView.viewListener = new TemplateViewListener(this);
        templateView.hintListener = new TemplateHintListener(this);
        templateView.editorBarListener = new TemplateEditorBarListener(this);
        bottomPanel = findViewById(R.id.test);
        // 200 dp of screen height is kept for the bars, or 250 dp with the toolbar. On a 640 dp
        // tall screen with the toolbar, 390 dp remain, which is 780 px at density 2.
        int height = 200;
        if (toolbarContainer.getVisibility() == View.VISIBLE) {
            height += 50;
        }

        int density = DisplayUtil.getScreenHeightDp(this) - height;
        canvasMaxHeight = DisplayUtil.dip2px(this, density);
        screenWidth = DisplayUtil.getScreenWidthPx(this);
        // The canvas starts square: if the free height exceeds the screen width it takes the full
        // width, otherwise the free height. With 780 px free and a 720 px wide screen it becomes
        // 720 by 720.
        if (canvasMaxHeight > ((int) (screenWidth + 0.5F))) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            params.width = screenWidth;
            params.height = (int) (params.width + 0.5F);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            params.height = canvasMaxHeight;
            params.width = (int) (params.height + 0.5F);
        }

        scale = 1.0F;
        templateWidth = ((FrameLayout.LayoutParams) templateView.getLayoutParams()).width;
        templateHeight = ((FrameLayout.LayoutParams) templateView.getLayoutParams()).height;
        bottomSpacer = findViewById(R.id.appopup_bottom_space);
    }

    public abstract boolean isTabletLayout();

    public void showAdjustTab() {
        // Index 1 asks the main op view for the adjust panel, and a null view leaves everything as
        // it is. The panel is added after hideOverlays, because hideOverlays empties the overlay
        // and would otherwise remove it again.
        View view = mainOpView.createView(this, collageOverlay, 1);
        if (view != null) {
            hideBottomPanel();
            hideOverlays();
            inEditMode = true;
            collageOverlay.addView(view);
        }
    }

    public void showStickerTab() {
        // Index 2 builds the sticker panel. The same order as in showAdjustTab keeps the new view
        // from being cleared.
        View view = mainOpView.createView(this, collageOverlay, 2);
        if (view != null) {
            hideBottomPanel();
            hideOverlays();
            inEditMode = true;
            collageOverlay.addView(view);
        }
    }

    public void showFilterTab() {
        // Index 0 builds the filter panel, with the same null check and ordering as the other two
        // tabs.
        View view = mainOpView.createView(this, collageOverlay, 0);
        if (view != null) {
            hideBottomPanel();
            hideOverlays();
            inEditMode = true;
            collageOverlay.addView(view);
        }
    }

    @Override
    public int getRotation() {
        rotationDegree = templateView.getRotationDegree();
        // The rotation slider is offset by 15 so that its midpoint means no rotation. A view
        // rotation of 0 reports 15, -15 reports 0 and 15 reports 30. setRotation subtracts
        // the same 15.
        return templateView.getRotationDegree() + 15;
    }

    /**
     * Returns -1 when no background has been confirmed yet.
     */
    @Override
    public int getSelectedId() {
        if (selectedItem != null) {
            return selectedItem.getUniqueId();
        }

        return -1;
    }

    @Override
    public int getSpacing() {
        // The spacing is cached in innerWidth so that onPanelClosed can restore it if the panel
        // closes without confirming.
        innerWidth = templateView.getInnerWidth();
        return innerWidth;
    }

    @Override
    public int getMargin() {
        outerWidth = templateView.getOuterWidth();
        // The slider sees half the outer width, and setMargin doubles it back. An outer
        // width of 20 shows as 10, and setting 10 restores 20. Integer division drops the odd
        // pixel, so 21 also shows as 10.
        outerWidth = templateView.getOuterWidth() / 2;
        return outerWidth;
    }

    @Override
    public int getCornerRadius() {
        // The pixel radius is cached for onPanelClosed. With 30 px at density 2, the slider gets
        // 15.
        cornerRadius = templateView.getRadius();
        // The radius is kept in pixels; the slider takes it in dp, as setCornerRadius converts it.
        return Math.round(cornerRadius / getResources().getDisplayMetrics().density);
    }

    @Override
    public void setMargin(int width) {
        // The slider value goes in as the first width and is doubled for the outer width, matching
        // the halving in getMargin. The middle argument is passed as -1.
        templateView.updateBorderWidths(width, -1, width * 2);
        // The unchanged rotation degree is applied again after the widths change; the same call
        // follows style, spacing and scale changes throughout this class.
        templateView.setRotationDegree(templateView.getRotationDegree());
    }

    @Override
    public void setRotation(int angle) {
        // values near the middle of the range snap to no rotation
        if ((angle >= 13) && (angle <= 17)) {
            angle = 15;
        }

        // After snapping, 13 to 17 all give 0 degrees, 20 gives 5 and 0 gives -15.
        templateView.setRotationDegree(angle - 15);
    }

    @Override
    public void setCornerRadius(int radius) {
        // The slider value is in dp and is converted to pixels, the reverse of getCornerRadius, so
        // 15 at density 2 becomes 30 px.
        int value = DisplayUtil.dip2px(this, radius);
        templateView.applyCornerRadius(value);
    }

    @Override
    public void setSpacing(int thickness) {
        // Spacing sets the first two widths to the slider value and passes -1 as the outer width,
        // while setMargin passes -1 in the middle instead.
        templateView.updateBorderWidths(thickness, thickness, -1);
        templateView.setRotationDegree(templateView.getRotationDegree());
    }

    protected void toggleFashionBar() {
        // Acts as a toggle: an open fashion bar is removed by hideOverlays and its reference is
        // dropped.
        if (fashionView != null) {
            hideOverlays();
            fashionView = null;
        } else {
            hideBottomPanel();
            hideOverlays();

            if (fashionView == null) {
                fashionView = new CollageFashionView(this);
                if (blurSource == null && bitmaps != null && !bitmaps.isEmpty()) {
                    // The fashion bar gets a 300x300 copy of the first photo for its blur preview.
                    // The copy is made once and kept in blurSource; with no photo loaded it has none.
                    blurSource = BitmapUtil.scaleBitmap(bitmaps.get(0), 300, 300);
                }

                fashionView.setBlurImage(blurSource);
                fashionView.setImgAddVisible(false);
                collageOverlay.addView(fashionView);

                // The current scale and blur settings are saved as the bar opens, before its
                // listener can change them.
                lastScale = scale;
                savedStepValue = savedStep;
                savedProgress = progressValue;
                fashionView.setOnCollageFashionChangeListener(new FashionViewListener(this));
            }
        }
    }

    /**
     * radius is expected as a fraction, progressValue / 100; it is multiplied by 55 and truncated,
     * so 0.5 gives a blur radius of 27. A radius of 0 uses the scaled copy without blurring. With
     * square blur the source is scaled to 300 by 300, otherwise to its own size. Nothing happens
     * with no photos loaded, and the result becomes the template view's dithered background only
     * when it exists and is not recycled.
     */
    protected void applyBlur(float radius) {
        if ((bitmaps != null) && (bitmaps.size() > 0)) {
            // A missing or recycled blur source falls back to the first photo.
            if ((blurSource == null) || blurSource.isRecycled()) {
                blurSource = bitmaps.get(0);
            }

            int width = blurSource.getWidth();
            int height = blurSource.getHeight();
            if (useSquareBlur) {
                width = 300;
                height = 300;
            }

            Bitmap scaledBlur = BitmapUtil.scaleBitmap(blurSource, width, height);
            Bitmap current = scaledBlur;
            Log.i("blur", "BlurStart");
            if (radius != 0) {
                current = CpuBlurFilter.blur(scaledBlur, (int) (radius * 55), true);
            }
            Log.i("blur", "BlurEnd");
            if ((current != null) && (current.isRecycled() == false)) {
                BitmapDrawable newBg = new BitmapDrawable(getResources(), current);
                newBg.setDither(true);
                templateView.setBackground(newBg);
            }
        }
    }

    private TranslateAnimation createSlideInAnimation(int height) {
        return createSlideAnimation(height, 200);
    }

    /**
     * The view starts height dp below its place and slides up to it, so 160 dp at density 2 starts
     * 320 px down.
     */
    private TranslateAnimation createSlideAnimation(int height, int duration) {
        int value = DisplayUtil.dip2px(this, height);
        TranslateAnimation animation = new TranslateAnimation(0, 0, value, 0);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Toggle for the gradient bar. Unlike most openers, it does not clear other panels first.
     * Opening restores backgroundRes from previousBackgroundRes.
     */
    protected void toggleGradientBar() {
        if (gradientBarView != null) {
            collageOverlay.removeView(gradientBarView);
            gradientBarView.clearAdapter();
            gradientBarView = null;
        } else {
            gradientBarView = new GradientBarView(this, null);
            backgroundRes = previousBackgroundRes;
            BackgroundChangeListener bgListener = new BackgroundChangeListener(this);
            gradientBarView.setOnGradientBgChangedListener(bgListener);
            collageOverlay.addView(gradientBarView);
        }
    }

    /**
     * Opens the per-photo editor bar. clearAllOverlays(false) removes other panels and any older
     * editor bar without making the template view leave its edit mode. The bar is 141 dp tall on
     * tablets and 111 dp otherwise, and it slides up from its own height below.
     */
    public void onViewSelected(View view, String action) {
        Log.d(TAG, "AddPhotoEditor()");
        clearAllOverlays(false);
        inEditMode = true;

        photoEditorBar = new ViewTemplatePhotoEditorBar(this, null);
        photoEditorBar.setOnViewFreePhotoEditorBarListener(new TemplateFilterBarListener(this));
        ViewGroup.LayoutParams lp = photoEditorBar.getLayoutParams();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lp;
        int heightInDp = isTabletLayout() ? 141 : 111;
        heightInDp = DisplayUtil.dip2px(this, heightInDp);
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightInDp);
        }

        photoEditorBar.setLayoutParams(params);
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, heightInDp, Animation.ABSOLUTE, 0);
        animation.setDuration(animDuration);
        // The rotation control is offered only while the template view is visible.
        if (templateView.getVisibility() == View.VISIBLE) {
            photoEditorBar.setRatationVisible(true);
        }

        photoEditorContainer.addView(photoEditorBar);
        photoEditorBar.startAnimation(animation);
    }

    void showFilterBar() {
        // Nothing opens with no photos loaded, since the preview needs the first photo.
        if (bitmaps.size() == 0) {
            return;
        }

        hideOverlays();
        hideBottomPanel();
        if (filterView == null) {
            filterView = new SquareUIFilterView(this, 0);
            collageOverlay.addView(filterView);
        }

        // The thumbnail side in pixels is density times 58 divided by 1.5, so 116 px at density 3.
        int size = (int) ((getResources().getDisplayMetrics().density * 58.0F) / 1.5);
        Bitmap bmFilter = BitmapUtil.scaleBitmap(bitmaps.get(0), size, size);
        filterView.setFiterBitmap(bmFilter);
        filterView.setFilterBarAd(null, false);
        filterView.setOnSquareUiFilterToolBarViewListener(new TemplateFilterListener(this));
        filterView.startAnimation(createSlideInAnimation(160));
    }

    protected void onStringPair(String key, String value) {
    }

    /**
     * The resource chosen here is cast to a CollageTemplate and applied at once, but it stays
     * tentative in selectedTemplate until onConfirm. Rotation resets to 0 and the current shadow
     * setting is applied again. templateName is recorded with a template_ prefix for shareCollage.
     */
    @Override
    public void onBackgroundSelected(BMWBRes background) {
        if (background != null) {
            templateView.cancelSelection();
            selectedTemplate = (CollageTemplate) background;
            templateName = "template_" + background.getName();
            templateView.setCollageStyle(selectedTemplate, templateHeight, templateWidth);
            templateView.setRotationDegree(0);
            templateView.setShadow(shadowEnabled);
        }
    }

    /**
     * URL backgrounds need a photo from the gallery first, so a picker opens with request code 3
     * and onActivityResult finishes the job; other items apply at once. Either way, the item stays
     * tentative in pickedItem.
     */
    @Override
    public void onStickerSelected(BackgroundItem background) {
        if (background != null) {
            pickedItem = background;
            if (background instanceof UrlBackgroundItem) {
                Intent imagePick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                imagePick.setType("image/*");
                startActivityForResult(imagePick, 3);
            } else {
                applyEffectItem(background);
            }
        }
    }

    /**
     * Loads the item's background into the template view from blurSource, falling back to the
     * first photo, and passes -1 for both size arguments. A BlurItem also sets useSquareBlur,
     * which changes how later blurs are sized.
     */
    private void applyEffectItem(BackgroundItem background) {
        if ((bitmaps != null) && (bitmaps.size() > 0)) {
            if ((blurSource == null) || blurSource.isRecycled()) {
                blurSource = bitmaps.get(0);
            }

            background.loadBackground(templateView, -1, -1, blurSource);
        }

        if (background instanceof BlurItem) {
            useSquareBlur = ((BlurItem) background).isSquareBlur();
        }
    }

    /**
     * Undoes whatever the closed panel left unconfirmed, with each flag naming a tab that has
     * pending changes. Adjust values come from the fields the getters cached, the background
     * returns to the confirmed selectedItem or to none, and the template returns to
     * currentTemplate.
     */
    @Override
    public void onPanelClosed(boolean pendingFilter, boolean pendingAdjust, boolean pendingSticker) {
        hideOverlays();
        restoreBottomPanel();
        if (pendingAdjust) {
            templateView.setRotationDegree(rotationDegree);
            templateView.applyCornerRadius((int) cornerRadius);
            // outerWidth holds the slider's half of the outer width (getMargin).
            templateView.updateBorderWidths(0, innerWidth, outerWidth * 2);
        }

        if (pendingSticker) {
            if (selectedItem != null) {
                applyEffectItem(selectedItem);
            } else {
                templateView.setBackground(null);
            }
        }

        if ((currentTemplate != null) && pendingFilter) {
            templateView.setCollageStyle(currentTemplate, templateHeight, templateWidth);
        }
    }

    /**
     * Commits the tentative picks, so a later onPanelClosed restores these instead.
     */
    @Override
    public void onConfirm() {
        hideOverlays();
        restoreBottomPanel();
        selectedItem = pickedItem;
        currentTemplate = selectedTemplate;
    }

    public abstract void setOptionEnabled(boolean enabled);

    protected void restoreBottomPanel() {
        // Slides the panel back from 50 dp up to Y 0, acting only when it is laid out and
        // currently displaced.
        if ((bottomPanel.getHeight() > 0) && (bottomPanel.getY() != 0)) {
            int yOffset = ScreenUtils.dip2px(this, 50);
            ObjectAnimator panelAnim = ObjectAnimator.ofFloat(bottomPanel, "Y", -yOffset, 0);
            panelAnim.setDuration(animDuration);
            panelAnim.start();
        }
    }

    public abstract void applyBitmap(Bitmap cacheBitmap);

    @Override
    public void onScaleSelected(float scale) {
        // The panel's value is inverted before use: 1.333 gives a scale of 0.75, a canvas three
        // quarters as tall as it is wide.
        float ratio = 1.0F / scale;
        setCanvasScale(ratio);
    }

    @Override
    public void loadPreview(ImageView preview, CollageInfo background) {
        // Renders a preview of the given template filled with the loaded photos. Nothing is set
        // when there are no photos or the render fails.
        if ((preview != null && background != null) && (bitmaps != null)) {
            Bitmap previewBitmap = TemplateLoader.createPreviewBitmap(this, (CollageTemplate) background, bitmaps);
            if ((previewBitmap != null) && (previewBitmap.isRecycled() == false)) {
                preview.setImageBitmap(previewBitmap);
            }
        }
    }

    public void removeOpView(RelativeLayout opView) {
        collageOverlay.removeView(opView);
    }

    @Override
    public void onScaleCancelled() {
        // Restores the scale saved by onScaleHidden, so an inverseScale of 1.333 brings the scale
        // back to 0.75.
        float value = 1.0F / inverseScale;
        setCanvasScale(value);
    }

    @Override
    public void onScaleHidden() {
        inverseScale = 1.0F / scale;
    }

    public void setCanvasScale(float newScale) {
        // Setting the current scale again does nothing. Otherwise the canvas takes the full screen
        // width when the resulting height fits, and the full free height when it does not. With a
        // 720 px wide screen and 780 px free, scale 0.75 gives 720 by 540, while 1.5 gives 780
        // tall by 520 wide. The template is laid out again at the new size, and
        // FrameBorderApplyTask is posted 10 ms later.
        if (scale == newScale) {
            return;
        }

        scale = newScale;
        FrameLayout.LayoutParams lp;
        if (canvasMaxHeight > ((int) ((screenWidth * scale) + 0.5F))) {
            lp = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            lp.width = screenWidth;
            lp.height = (int) ((lp.width * scale) + 0.5F);
        } else {
            lp = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            lp.height = canvasMaxHeight;
            lp.width = (int) ((lp.height / scale) + 0.5F);
        }

        templateWidth = ((FrameLayout.LayoutParams) templateView.getLayoutParams()).width;
        templateHeight = ((FrameLayout.LayoutParams) templateView.getLayoutParams()).height;
        templateView.setCollageStyle(selectedTemplate, templateHeight, templateWidth);
        templateView.setRotationDegree(templateView.getRotationDegree());
        handler.postDelayed(new FrameBorderApplyTask(this), 10);
    }

    /**
     * This tears down every tool panel and releases its resources, then leaves edit mode.
     * exitEditMode matters only when the photo editor bar was open; in that case the template view
     * also leaves its own edit mode.
     */
    public void clearAllOverlays(boolean exitEditMode) {
        templateView.cancelSelection();
        // All panel views in the overlay go at once; the references below are then released and
        // cleared one by one.
        collageOverlay.removeAllViews();
        if (photoEditorBar != null) {
            photoEditorBar.release();
            photoEditorBar = null;
            if (exitEditMode) {
                templateView.exitEditMode();
            }
        }

        photoEditorContainer.removeAllViews();
        if (adjustView != null) {
            adjustView.clear();
            adjustView = null;
        }

        if (modelView != null) {
            // Clearing the model view is guarded so that a failure there does not stop the rest of
            // the cleanup.
            try {
                modelView.clear();
                modelView = null;
            } catch (Throwable e) {
            }
        }

        if (frameBar != null) {
            frameBar.release();
            frameBar = null;
        }

        // The sticker bar lives in its own layer, so it is removed there and the bottom panel is
        // brought back.
        if (stickerBar != null) {
            stickerLayer.removeView(stickerBar);
            stickerBar.release();
            stickerBar = null;
            restoreBottomPanel();
        }

        if (backgroundView != null) {
            backgroundView.clear();
            backgroundView = null;
        }

        if (fashionView != null) {
            fashionView = null;
        }

        if (filterBar != null) {
            filterBar.release();
            filterBar = null;
        }

        if (filterView != null) {
            filterView.release();
        }

        filterView = null;
        if (tagBar != null) {
            tagContainer.removeView(tagBar);
            tagBar.release();
            tagBar = null;
        }

        if ((tempBitmap != null) && (tempBitmap.isRecycled() == false)) {
            tempBitmap.recycle();
        }

        tempBitmap = null;
        // With every panel gone, the bottom bar selection, edit mode, the back-key handler and the
        // fashion blur flag are reset, so back presses fall through to the default path in
        // onKeyDown.
        bottomBar.resetSelection();
        inEditMode = false;
        backPressHandler = null;
        fashionBlurToggle = false;
    }

    public void hideOverlays() {
        // Every toggle uses this to close panels, which also makes the template view leave edit
        // mode if the photo editor bar was open.
        clearAllOverlays(true);
    }

    public abstract void showCollageSettings();

    public abstract void showOpDialog();

    public void showTextBar() {
        // The label item is marked selected and a text is added, then LabelSelectorRunnable runs
        // 500 ms later on a new Handler.
        hideOverlays();
        bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.label, true);
        if (textEditView != null) {
            textEditView.addText();
        }

        Handler handler = new Handler();
        handler.postDelayed(new LabelSelectorRunnable(this), 500);
    }

    /**
     * This works as a toggle, so an open tag bar is closed. With keepText true the bar opens
     * without the tag editor.
     */
    public void showTagBar(boolean keepText) {
        if (tagBar != null) {
            hideOverlays();
        } else {
            hideOverlays();
            tagBar = new BMTagNewBarView(this, tagInput, inputMethodManager);
            hideBottomPanel();
            tagBarShown = true;
            if (!keepText) {
                showTagEditor();
            }

            tagBar.setOnTagNewListenerListener(new TagBarListener(this));
            tagContainer.addView(tagBar);
            restoreBottomPanel();
            tagBar.show();
        }
    }

    public abstract void setEditorEnabled(boolean enabled);

    public abstract void showFrameEditor();

    public abstract void showTagEditor();

    public void toggleFrameBar() {
        // The current border resource is captured before either branch runs.
        borderRes = templateView.getBorderRes();
        if (frameBar != null) {
            hideOverlays();
            bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Frame, false);
        } else {
            hideBottomPanel();
            hideOverlays();
            bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Frame, true);
            inEditMode = true;
            frameBar = new SquareFrameBarView(this);

            ViewGroup.LayoutParams lp = frameBar.getLayoutParams();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lp;
            if (params == null) {
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            frameBar.setLayoutParams(params);
            // The slide-in starts from the bar's measured height and lasts 300 ms.
            TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, frameBar.getMeasuredHeight(), Animation.ABSOLUTE, 0);
            animation.setDuration(300);
            collageOverlay.addView(frameBar);

            frameBar.setShowController(true);
            frameBar.setOnSquareFrameChangedListener(new FrameBarListener(this));
            frameBar.startAnimation(animation);
        }
    }

    private void initTagBar() {
        // The tag input sits 103 dp from the top. If the container or the drag-snap view is
        // missing, setup stops early and tagInput and inputMethodManager stay null, and showTagBar
        // then passes them on as they are.
        tagMargin = DisplayUtil.dip2px(this, 103);
        if (findViewById(R.id.add_text_container) == null) {
            return;
        }

        tagContainer = (FrameLayout) findViewById(R.id.add_text_container);
        dragSnapView = templateView.getDragSnapView();
        if (dragSnapView == null) {
            return;
        }

        dragSnapView.setOnSnapListener(new TextEditListener(this));
        tagInput = (EditText) findViewById(R.id.text_et);
        EditorActionHandler listener = new EditorActionHandler(this);
        tagInput.setOnEditorActionListener(listener);
        tagInput.setOnKeyListener(new BackKeyListener(this));
        inputMethodManager = (InputMethodManager) tagInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
        keyboardLayout = (BMKeyboardLayout) findViewById(R.id.parent_layout);
        keyboardLayout.setOnSizeChangedListener(new KeyboardSizeListener(this));
        tagInput.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tagInput.getLayoutParams();
        params.topMargin = tagMargin;
        tagInput.setLayoutParams(params);
    }

    /**
     * Fills the template view with the loaded photos. The preset path needs at least one photo.
     * The fallback path uses the first template for the photo count and applies it only when one
     * exists and photos are present.
     */
    final void applyTemplate() {
        if ((loadedTemplate != null)) {
            // the preset template gets the first image in every slot
            templateView.imageCount = loadedTemplate.getPhotoCount();
            List<Bitmap> list = new ArrayList<Bitmap>();
            for (int i = 0; i < templateView.imageCount; i++) {
                list.add(bitmaps.get(0));
            }

            templateView.setCollageStyle(loadedTemplate, templateHeight, templateWidth);
            templateView.setBitmapList(list);
            templateView.setCollageImages(list, true);
        } else {
            if (templateLoader == null) {
                templateLoader = new TemplateLoader(this, bitmaps.size());
            }

            // The first template becomes tentative, committed and copied at once, so a later
            // revert returns to it.
            selectedTemplate = templateLoader.getTemplate(0);
            currentTemplate = selectedTemplate;
            templateCopy = selectedTemplate;
            if (selectedTemplate == null) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("TemplateResIsNull", "TemplateResIsNull_" + bitmaps.size());
            }

            if ((selectedTemplate != null) && (bitmaps.size() > 0)) {
                templateView.imageCount = bitmaps.size();
                templateView.setCollageStyle(selectedTemplate, templateHeight, templateWidth);
                templateView.setBitmapList(bitmaps);
                templateView.setCollageImages(bitmaps, true);
            }
        }
    }

    /**
     * Turns the shadow off and resets the canvas background to white.
     */
    final void clearShadow() {
        shadowEnabled = false;
        templateView.setShadow(false);
        templateView.setBackgroundColor(Color.WHITE);
    }

    void setupMainOpView(List<Bitmap> list) {
        // The first photo's size and the photo count configure the filter previews, so the list
        // must not be empty; the activity then registers itself for all four callbacks.
        mainOpView.setFilterHeight(list.get(0).getHeight());
        mainOpView.setFilterWidth(list.get(0).getWidth());
        mainOpView.setFilterPadding(list.size());
        mainOpView.setScaleCallback(this);
        mainOpView.setAdjustCallback(this);
        mainOpView.setPanelCallback(this);
        mainOpView.setStickerCallback(this);
    }

    public void shareCollage() {
        // Renders the collage at the middle size from ResConfig, after recycling any earlier
        // output bitmap. The progress dialog shows only when rendering starts, which needs the
        // template view to be visible, and BitmapCallbackListener receives the result. finishing
        // is set in either case.
        finishing = true;
        if (frameName != null && frameName != "") {
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("FrameUse", frameName);
        }
        if (templateName != null && templateName != "") {
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("TemplateUse", templateName);
        }

        int maxW = ResConfig.getMaxSize("middle");
        if (cachedBitmap != null) {
            if (cachedBitmap.isRecycled() == false) {
                cachedBitmap.recycle();
            }

            cachedBitmap = null;
        }

        if (templateView.getVisibility() == View.VISIBLE) {
            showProgressDialog();
            BitmapCallbackListener callbackListener = new BitmapCallbackListener(this);
            templateView.createOutputBitmap(maxW, callbackListener);
        }
    }

    private void dismissProgressDialog() {
        // The dialog is dismissed with state loss allowed and also removed by a transaction.
        // Exceptions, such as a commit after the state is saved, are swallowed.
        try {
            if (progressDialog != null) {
                progressDialog.dismissAllowingStateLoss();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (progressDialog != null) {
                    transaction.remove(progressDialog);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }

                progressDialog = null;
            }
        } catch (Exception ex) {

        }
    }

    private void showProgressDialog() {
        // Any dialog still held is removed before a new one is shown under the tag process, with
        // its message in the text argument.
        try {
            if (progressDialog != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(progressDialog);
                transaction.addToBackStack(null);
                transaction.commit();
                progressDialog = null;
            }

            progressDialog = new ProcessDialogFragment();
            Bundle arguments = new Bundle();
            String content = getResources().getString(R.string.phopick_navi_save_progress_msg);
            arguments.putString("text", content);
            progressDialog.setArguments(arguments);
            progressDialog.show(getSupportFragmentManager(), "process");
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. The gallery pick for a URL background first tries
        // the result's URI, then a URI from the extras, then a bitmap under data. The old blur
        // source is freed only when it is not the first photo, because the two may be the same
        // object.
        if (resultCode == RESULT_OK) {
            if (requestCode == stickerRequestCode) {
                addStickerFromIntent(data);
            } else if (requestCode == 3) {
                Uri photouri = data.getData();
                if (bitmaps != null) {
                    Bitmap old = bitmaps.get(0);
                    if ((photouri == null) && (data.getExtras() != null)) {
                        photouri = IntentDataUtils.getDataUri(data);
                        if (photouri == null) {
                            Bundle bundle = data.getExtras();
                            if ((blurSource != old) && (blurSource != null) && (blurSource.isRecycled() == false)) {
                                blurSource.recycle();
                                blurSource = null;
                            }

                            blurSource = (Bitmap) bundle.get("data");
                            refreshBlur();
                            return;
                        }
                    }

                    if (photouri != null) {
                        if ((blurSource != null) && (blurSource.isRecycled() == false)) {
                            if (old != null) {
                                if (blurSource != old) {
                                    blurSource.recycle();
                                    blurSource = null;
                                }
                            }

                            if (old == null) {
                                blurSource.recycle();
                                blurSource = null;
                            }
                        }

                        // The picked image is decoded at the high size and blurred into the
                        // background, and its resolved path is passed to the main op view.
                        blurSource = BitmapUtil.loadBitmapFromUri(this, photouri, ResConfig.getMaxSize("high"));
                        refreshBlur();
                        String str = UriUtils.resolvePath(this, photouri);
                        if (!TextUtils.isEmpty(str)) {
                            Uri uri = Uri.parse(str);
                            String path = UriUtils.resolvePath(this, uri);
                            if (mainOpView != null) {
                                mainOpView.setQuery(path);
                            }
                        }
                    } else {
                        Toast.makeText(this, "The image does not exist!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        // Regardless of request code or success, the two flags are reset on every result and set
        // from 256 and 257 for onResume to act on.
        pendingAction2 = false;
        pendingAction1 = false;
        if (resultCode == 256) {
            pendingAction1 = true;
        }

        if (resultCode == 257) {
            pendingAction2 = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. ResConfig.init runs before loadTemplates reads its quality flag, and
        // the uris string-list extra becomes imageUris before any view setup. initViews then
        // creates the template view and bars that initTagBar, setUnShowBottomItems and
        // layoutTopBars use.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131427553);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ResConfig.init(this);
        List<String> uriStrings = getIntent().getStringArrayListExtra("uris");
        imageUris = new ArrayList<Uri>();
        for (int i = 0; i < uriStrings.size(); i++) {
            imageUris.add(Uri.parse(uriStrings.get(i)));
        }

        initViews();
        initTagBar();
        loadTemplates();
        textEditView = (InstaTextView2) findViewById(2131297116);
        TextViewConfig.init(this);
        // The text layer draws on the template view's sticker canvas, and the template view keeps
        // a reference to the text view in turn.
        textEditView.getShowTextView().setStickerCanvasView(templateView.getSfcView_faces());
        templateView.setShowTextView(textEditView.getShowTextView());
        setUnShowBottomItems();
        layoutTopBars();
        BgConfig.setBgUrlPrefix("http://res.example/api/public/getBg?bg_name=");
    }

    @Override
    protected void onDestroy() {
        // Photos are freed from every place that holds them. The isRecycled checks matter because
        // blurSource and the entries of bitmaps can be the same object. hideOverlays runs last to
        // release the panels.
        if (templateView != null) {
            templateView.recycleImages();
            templateView.releaseViews();
            if (templateView.cachedBitmaps != null) {
                for (int i = 0; i < templateView.cachedBitmaps.size(); i++) {
                    Bitmap bitmap = templateView.cachedBitmaps.get(i);
                    if ((bitmap != null) && (bitmap.isRecycled() == false)) {
                        bitmap.recycle();
                    }
                }
            }
        }

        if (cachedBitmap != null) {
            if (cachedBitmap.isRecycled() == false) {
                cachedBitmap.recycle();
            }

            cachedBitmap = null;
        }

        if (blurSource != null) {
            if (blurSource.isRecycled() == false) {
                blurSource.recycle();
            }

            blurSource = null;
        }

        if (bitmaps != null) {
            for (int i = 0; i < bitmaps.size(); i++) {
                if ((bitmaps.get(i) != null) && (bitmaps.get(i).isRecycled() == false)) {
                    bitmaps.get(i).recycle();
                }
            }

            bitmaps.clear();
            bitmaps = null;
        }

        if ((tempBitmap != null) && (tempBitmap.isRecycled() == false)) {
            tempBitmap.recycle();
        }

        tempBitmap = null;
        hideOverlays();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called, and false is always returned. Back is ignored here
        // while the main op view is attached or the text editor handles it. Otherwise a handler
        // set by a panel gets it first, then edit mode closes the panels, and outside edit mode
        // onExitRequested runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((mainOpView != null) && mainOpView.isAttached()) {
                return false;
            }

            if ((textEditView != null) && textEditView.handleBack()) {
                return false;
            }

            if ((backPressHandler == null) || !backPressHandler.handleKey(keyCode, event)) {
                if (inEditMode) {
                    hideOverlays();
                    restoreBottomPanel();
                } else {
                    onExitRequested();
                }
            }
        }

        return false;
    }

    @Override
    protected void onResume() {
        // onActivityResult runs before this, so flags it set open the op dialog or the sticker tab
        // here, each with the panels cleared first. A stored frame resource is applied again on
        // each resume.
        super.onResume();
        if (frameRes != null) {
            templateView.applyBorderRes(frameRes);
        }

        if ((bitmaps != null) && (templateLoader != null)) {
            if (templateView != null) {
                templateView.setRotationDegree(templateView.getRotationDegree());
            }
        }

        if (pendingAction1) {
            hideBottomPanel();
            hideOverlays();
            showOpDialog();
            pendingAction1 = false;
        }

        if (pendingAction2) {
            hideBottomPanel();
            hideOverlays();
            showStickerTab();
            pendingAction2 = false;
        }
    }

    protected void refreshBlur() {
        // While the template view is visible, an open fashion bar gets the new blur image. Square
        // blur forces strength 50, which applyBlur turns into a radius of 27.
        if (templateView.getVisibility() == View.VISIBLE) {
            if (fashionView != null) {
                fashionBlurToggle = !fashionBlurToggle;
                if (blurSource != null) {
                    fashionView.setBlurImage(blurSource);
                }
            }
        }

        if (useSquareBlur) {
            progressValue = 50;
        }

        applyBlur((float) progressValue / 100);
    }

    private void addStickerFromIntent(Intent data) {
        // Reads the sticker name and the type string from the result. Type 0 is ignored silently;
        // 1, 2 and 3 map to emoji, heart and cute stickers; anything else, including a non-number,
        // shows a failure toast. The named resource's image then loads into ImageResLoadListener.
        hideOverlays();
        String res = data.getStringExtra("stickerResName");
        String stickerType = data.getStringExtra("stickerType");
        if ((res == null) || (res.length() <= 0) || (stickerType == null) || (stickerType.length() <= 0)) {
            return;
        }

        int type = -1;
        try {
            type = Integer.valueOf(stickerType).intValue();
        } catch (Exception e) {
            Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
            return;
        }

        if (type == 0) {
            return;
        }

        BMStickerTypeOperation.StickerType main = BMStickerTypeOperation.StickerType.EMOJI;
        switch (type) {
            case 1:
                main = BMStickerTypeOperation.StickerType.EMOJI;
                break;
            case 2:
                main = BMStickerTypeOperation.StickerType.HEART;
                break;
            case 3:
                main = BMStickerTypeOperation.StickerType.CUTE;
                break;
            default:
                Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
                return;
        }

        BMStickerTypeOperation operation = new BMStickerTypeOperation(this);
        StickerOperation stickerOp = operation.getStickerOperation(main);
        if (stickerOp == null) {
            return;
        }

        stickerOp.init(this);
        stickerOp.loadRes();
        stickerOp.getRes(res).loadImage(this, new ImageResLoadListener(this));
    }

    public enum BgScaleType {
        BG_11, BG_43, BG_NOFG
    }

    /**
     * Only the close button is handled, and it takes the same exit path as back outside edit mode.
     */
    public class ViewClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.button_close) {
                onExitRequested();
            }
        }
    }
}
