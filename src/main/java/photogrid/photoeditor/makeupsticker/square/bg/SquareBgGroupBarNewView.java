/*
 * Builds the bottom bar from view_bggroup_bar_new and routes every tab and button click through
 * BgGroupClickListener. That listener sets the mode, reloads the icons so that only the active
 * tab's icon is tinted, and swaps the panel in the container. The blur, mosaic and background
 * panels each get a forwarder that updates a use flag before calling the BgGroupListener. The
 * shadow tab shows no panel and toggles useShadow itself. The tab icons are bitmaps owned by this
 * view and are recycled whenever they are reloaded or cleared.
 */
package photogrid.photoeditor.makeupsticker.square.bg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import lib.common.edit.model.BarConfig;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.util.DisplayUtil;

import photogrid.photoeditor.bcollage.widget.background.CollageBackgroundView;
import photogrid.photoeditor.makeupsticker.R;

/**
 * Bottom bar with blur, shadow, mosaic and background tabs. The container holds at most one panel
 * at a time. The use flags record which effects are in use and are read back through the getters.
 */
public class SquareBgGroupBarNewView extends LinearLayout {
    /**
     * Package-private so the forwarder classes in this package can call it; every call site checks
     * it for null first.
     */
    BgGroupListener listener;

    private Context context;
    private View cancelButton;
    private View confirmButton;
    private View blurTab;
    private View shadowTab;
    private View mosaicTab;
    private View bgTab;
    private FrameLayout container;
    private ImageView blurIcon;
    private ImageView shadowIcon;
    private ImageView mosaicIcon;
    private ImageView bgIcon;

    private SquareBlurView blurView;
    private SquareShadowView shadowView;
    private SquareMosaicView mosaicView;
    private CollageBackgroundView bgView;
    private BarConfig config;
    /**
     * Only the shadow tab and the cancel button change this flag, so it stays private; the other
     * three flags are package-private so the forwarders can set them.
     */
    private boolean useShadow = false;
    /**
     * Starts true before any blur value is reported; BlurChangeForwarder sets it on a new value
     * and clears it on confirm.
     */
    boolean useBlur = true;
    boolean useBg = false;
    boolean useMosaic = false;
    /**
     * Chooses which tab icon loadIcons tints; it starts as BLUR, so the blur icon is tinted when
     * the bar first appears.
     */
    private BgGroupMode mode = BgGroupMode.BLUR;

    /**
     * Decoded tab icons owned by this view; each one is recycled before it is replaced or cleared.
     */
    private Bitmap blurBitmap, shadowBitmap, bgBitmap, mosaicBitmap;

    public SquareBgGroupBarNewView(Context context, BarConfig config) {
        super(context);
        this.context = context;
        this.config = config;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bggroup_bar_new, this, true);

        cancelButton = findViewById(R.id.btn_cancel);
        // Each view gets its own BgGroupClickListener instance; all of them switch on the clicked
        // view's id and hold no state, so one shared instance would act the same.
        cancelButton.setOnClickListener(new BgGroupClickListener());
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new BgGroupClickListener());

        blurTab = findViewById(R.id.blur_group);
        blurTab.setOnClickListener(new BgGroupClickListener());

        shadowTab = findViewById(R.id.shadow_group);
        shadowTab.setOnClickListener(new BgGroupClickListener());


        mosaicTab = findViewById(R.id.mosica_group);
        mosaicTab.setOnClickListener(new BgGroupClickListener());


        bgTab = findViewById(R.id.bg_group);
        bgTab.setOnClickListener(new BgGroupClickListener());

        container = (FrameLayout) findViewById(R.id.bg_container);


        blurIcon = (ImageView) findViewById(R.id.blur_bitmap);
        shadowIcon = (ImageView) findViewById(R.id.shadow_bitmap);
        mosaicIcon = (ImageView) findViewById(R.id.mosica_bitmap);
        bgIcon = (ImageView) findViewById(R.id.bg_bitmap);
        loadIcons();
        showBlurView();

    }

    private void showBgView() {
        // Returns early when the background panel is already shown, so tapping its tab again keeps
        // the existing panel and selection instead of rebuilding it.
        if (bgView != null) {
            return;
        }
        removePanels();
        bgView = new CollageBackgroundView(context, null);
        bgView.setOnNewBgItemClickListener(new BgItemForwarder(this));

        container.addView(bgView);
        FrameLayout.LayoutParams bgViewParam = (FrameLayout.LayoutParams) bgView.getLayoutParams();
        bgViewParam.topMargin = DisplayUtil.dip2px(context, 10.0F);
        bgViewParam.gravity = Gravity.CENTER_VERTICAL;
        bgView.setLayoutParams(bgViewParam);
    }

    private void showMosaicView() {
        if (mosaicView != null) {
            return;
        }
        removePanels();
        mosaicView = new SquareMosaicView(context);
        mosaicView.setOnSquareMosaicListener(new MosaicChangeForwarder(this));
        container.addView(mosaicView);
    }


    private void showBlurView() {
        // Also returns early when the blur panel exists; since the shadow tab does not remove
        // panels, tapping shadow and then blur keeps the same blur panel.
        if (blurView != null) {
            return;
        }

        removePanels();
        blurView = new SquareBlurView(context);
        blurView.setOnSqureBlurChangelistener(new BlurChangeForwarder(this));
        container.addView(blurView);
    }

    private void removePanels() {
        // Clears the container first, then drops each panel reference so the matching show method
        // builds a fresh panel; only the background panel is released before it is dropped.
        container.removeAllViews();
        if (blurView != null) {
            blurView = null;
        }
        if (shadowView != null) {
            shadowView = null;
        }
        if (mosaicView != null) {
            mosaicView = null;
        }
        if (bgView != null) {
            bgView.release();
            bgView = null;
        }
    }

    public Bitmap tintBitmap(Bitmap bitmap) {
        // Returns null for a missing or recycled input, so the caller's field becomes null and its
        // icon shows nothing.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);

        canvas.drawBitmap(bitmap, 0f, 0f, null);
        // SRC_IN keeps the alpha of the icon just drawn and replaces its colours with the accent
        // colour, giving a solid accent-coloured silhouette; transparent pixels stay transparent.
        canvas.drawColor(context.getResources().getColor(R.color.main_accent_color), PorterDuff.Mode.SRC_IN);
        // The source is recycled here, so callers must replace their reference with the returned
        // bitmap, as loadIcons does.
        bitmap.recycle();
        return outBitmap;
    }


    /**
     * Clears all four icons through setIconBitmap; afterwards the bitmap fields still point at the
     * recycled objects, which loadIcons skips before decoding new ones.
     */
    public void refreshIcons() {

        setIconBitmap(blurIcon, blurBitmap);
        setIconBitmap(shadowIcon, shadowBitmap);
        setIconBitmap(mosaicIcon, mosaicBitmap);
        setIconBitmap(bgIcon, bgBitmap);

    }


    public void setIconBitmap(ImageView iconView, Bitmap bitmap) {
        if (iconView != null) {
            // The image is detached before the bitmap is recycled, so the ImageView is not left
            // holding a recycled bitmap.
            iconView.setImageBitmap(null);
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

    }

    public void loadIcons() {
        // Recycles the previous icon only if it is still live, so icons already recycled by
        // setIconBitmap are not recycled twice.
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            blurBitmap.recycle();
        }
        blurBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_blur_default);

        if (shadowBitmap != null && !shadowBitmap.isRecycled()) {
            shadowBitmap.recycle();
        }
        shadowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_shadow_default);

        if (mosaicBitmap != null && !mosaicBitmap.isRecycled()) {
            mosaicBitmap.recycle();
        }
        mosaicBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mosica_default);

        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
        }
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_bg_default);

        // Only the icon for the current mode is tinted. For example, with mode SHADOW,
        // shadowBitmap is replaced by its accent copy and the other three keep their default look.
        // Any mode other than the first three, which here means BG, takes the last branch.
        if (mode == BgGroupMode.BLUR) {
            blurBitmap = tintBitmap(blurBitmap);
        } else if (mode == BgGroupMode.SHADOW) {
            shadowBitmap = tintBitmap(shadowBitmap);
        } else if (mode == BgGroupMode.MASICA) {
            mosaicBitmap = tintBitmap(mosaicBitmap);
        } else {
            bgBitmap = tintBitmap(bgBitmap);
        }
        blurIcon.setImageBitmap(blurBitmap);
        shadowIcon.setImageBitmap(shadowBitmap);
        mosaicIcon.setImageBitmap(mosaicBitmap);
        bgIcon.setImageBitmap(bgBitmap);
    }

    /**
     * Callbacks to the screen hosting the bar. The forwarders call onBlurProgress, onBlurCleared,
     * onBgSelected, onMosaicCleared and onMosaicApplied, and BgGroupClickListener calls the rest.
     */
    public interface BgGroupListener {
        void onCancel();

        void onConfirm();

        void onBlurProgress(int prgress);

        void onShadowSelected();

        void onMosaicCleared();

        void onBgSelected(BMWBRes bmwbRes);

        void onMosaicApplied();

        void onBlurCleared();
    }

    public boolean getUseBgStatus() {
        return useBg;
    }

    public boolean getUseBlurStatus() {
        return useBlur;
    }

    public boolean getUseMosaicStatus() {
        return useMosaic;
    }

    public boolean getUseShadowStatus() {
        return useShadow;
    }

    public void setOnBgGroupClickedListener(BgGroupListener listener) {
        this.listener = listener;
    }

    public enum BgGroupMode {
        BLUR, SHADOW, MASICA, BG
    }


    public class BgGroupClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel: {
                    if (listener != null) {
                        // All four use flags are cleared only when a listener is set; with no
                        // listener, a cancel click leaves them unchanged.
                        useShadow = useBlur = useMosaic = useBg = false;
                        listener.onCancel();
                    }
                    break;
                }

                case R.id.btn_confirm: {
                    if (listener != null) {
                        // Confirm leaves the use flags as they are, so the getters still report
                        // which effects were in use.
                        listener.onConfirm();
                    }
                    break;
                }
                case R.id.blur_group:
                    mode = BgGroupMode.BLUR;
                    // Each tab sets mode before calling loadIcons, because loadIcons reads mode to
                    // pick the icon to tint.
                    loadIcons();

                    showBlurView();

                    break;
                case R.id.shadow_group:
                    mode = BgGroupMode.SHADOW;
                    // Each shadow tap flips the flag, so two taps in a row leave useShadow at its
                    // previous value; the current panel stays in place.
                    useShadow = !useShadow;
                    loadIcons();
                    if (listener != null) {
                        listener.onShadowSelected();
                    }
                    break;
                case R.id.mosica_group:
                    mode = BgGroupMode.MASICA;
                    loadIcons();
                    showMosaicView();

                    break;
                case R.id.bg_group:
                    mode = BgGroupMode.BG;
                    loadIcons();
                    showBgView();

                    break;
            }
        }
    }
}
