/*
 * Shows a bitmap preview and four tool buttons. Each button clears the bar container and opens one
 * tool bar, and three of the bars receive sourceBitmap and report back to this view as their
 * BitmapListener. A bar that finishes calls onBitmapReady: the result becomes the new
 * sourceBitmap, the preview updates and the bar is removed, so the next tool starts from the
 * edited image. The apply button, the cancel button and the back key pass the final outcome to
 * controlListener. Views are built only when the constructor bitmap is non-null and not recycled.
 */
package photogrid.photoeditor.makeupsticker.square.makeup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.galmerix.lib.util.DisplayUtil;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.bodyshaper.BodyShaperBar;
import photogrid.photoeditor.makeupsticker.square.BitmapListener;
import photogrid.photoeditor.makeupsticker.square.slimbody.SlimBodyBar;
import photogrid.photoeditor.makeupsticker.square.stretch.StretchBar;

/**
 * 美容功能界面
 */
public class BeautyFunView extends FrameLayout implements BitmapListener {

    /**
     * Receives the final result; while it is null, apply, cancel and back do nothing beyond this
     * view.
     */
    BitmapListener controlListener;

    Context context;

    /**
     * Shows either sourceBitmap or, while the white-beauty bar is open, the filtered preview.
     */
    ImageView previewImage;

    /*原始位图*/
    Bitmap sourceBitmap;
    /*滤镜后位图, 每次滤镜变化时，生成该位图*/
    Bitmap filteredBitmap = null;
    /*工具条的容器*/
    private FrameLayout barContainer;

    /**
     * At most one of the four bar fields is non-null, since every opener calls clearBarView first.
     */
    private StretchBar stretchBar;

    private SlimBodyBar slimBodyBar;

    private BodyShaperBar bodyShaperBar;

    private WhiteBeautyBar whiteBeautyBar;

    View stretchButton;

    View slimBodyButton;

    View bodyShaperButton;

    View whiteBeautyButton;

    public BeautyFunView(Context context, Bitmap bmp) {
        super(context);
        this.context = context;
        this.sourceBitmap = bmp;
        // Without a usable bitmap, previewImage and barContainer stay null, so clearBarView and
        // onBitmapReady need a view built with a valid bitmap.
        if (bmp != null && !bmp.isRecycled()) {
            setupViews();
        }
    }

    private void setupViews() {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.beauty_fun_bar_layout, this, true);
        // Focus is taken so that key events, including back, reach onKeyDown.
        this.setFocusableInTouchMode(true);
        this.requestFocusFromTouch();

        previewImage = (ImageView) this.findViewById(R.id.select_photo_image);
        previewImage.setImageBitmap(sourceBitmap);

        barContainer = (FrameLayout) this.findViewById(R.id.bar_container);

        //设置滤镜工具条的取消按钮
        View cancel = this.findViewById(R.id.beauty_fun_cancel_button);
        cancel.setOnClickListener(new BeautyFunCancelClickListener(this));

        //设置滤镜工具条的应用按钮
        View apply = this.findViewById(R.id.beauty_fun_apply_button);
        apply.setOnClickListener(new BeautyFunApplyClickListener(this));

        stretchButton = this.findViewById(R.id.beaut_function_bar_stretch_btn);
        stretchButton.setOnClickListener(new StretchClickListener());

        slimBodyButton = this.findViewById(R.id.beaut_function_bar_shape_btn);
        slimBodyButton.setOnClickListener(new SlimBodyClickListener());

        bodyShaperButton = this.findViewById(R.id.beaut_function_bar_shaper_btn);
        bodyShaperButton.setOnClickListener(new BodyShaperClickListener());

        whiteBeautyButton = this.findViewById(R.id.beaut_function_bar_white_btn);
        whiteBeautyButton.setOnClickListener(new WhiteBeautyClickListener());
    }

    /**
     * Nulling every bar reference lets the next button's null check pass, so that button builds a
     * new bar.
     */
    public void clearBarView() {
        barContainer.removeAllViews();
        if (stretchBar != null) {
            stretchBar = null;
        }
        if (slimBodyBar != null) {
            slimBodyBar = null;
        }
        if (bodyShaperBar != null) {
            bodyShaperBar = null;
        }
        if (whiteBeautyBar != null) {
            whiteBeautyBar = null;
        }
    }

    public void onApply() {

    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        previewImage.setImageBitmap(bitmap);
        clearBarView();
    }

    @Override
    public void onCancel() {
        clearBarView();
    }

    /**
     * Back is forwarded as a cancel to controlListener. Other keys go on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (controlListener != null) {
                controlListener.onCancel();
            }
        }
        // Back is consumed (returns true) even when controlListener is null.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    public void setBarViewControlListener(BitmapListener controlListener) {
        this.controlListener = controlListener;
    }

    class StretchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            clearBarView();
            // Always true right after clearBarView, so every click builds a new StretchBar.
            if (stretchBar == null) {
                stretchBar = new StretchBar(context, sourceBitmap);
                stretchBar.setBarViewControlListener(BeautyFunView.this);
                barContainer.addView(stretchBar);
                // Layout params exist only after addView supplies defaults; they are then sized to
                // the full screen.
                stretchBar.getLayoutParams().height = DisplayUtil.getScreenHeight(context);
                stretchBar.getLayoutParams().width = DisplayUtil.getScreenWidth(context);
            }
        }
    }

    class SlimBodyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            clearBarView();
            if (slimBodyBar == null) {
                slimBodyBar = new SlimBodyBar(context, sourceBitmap);
                slimBodyBar.setBarViewControlListener(BeautyFunView.this);
                barContainer.addView(slimBodyBar);
                slimBodyBar.getLayoutParams().height = DisplayUtil.getScreenHeight(context);
                slimBodyBar.getLayoutParams().width = DisplayUtil.getScreenWidth(context);
            }
        }
    }

    class BodyShaperClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            clearBarView();
            if (bodyShaperBar == null) {
                bodyShaperBar = new BodyShaperBar(context, sourceBitmap);
                bodyShaperBar.setBarViewControlListener(BeautyFunView.this);
                barContainer.addView(bodyShaperBar);
                bodyShaperBar.getLayoutParams().height = DisplayUtil.getScreenHeight(context);
                bodyShaperBar.getLayoutParams().width = DisplayUtil.getScreenWidth(context);
            }
        }
    }

    /**
     * Unlike the other openers, this one does not pass the bitmap to its bar and sets no size.
     * Filtering is done by BeautyFunBarListener on this view's fields.
     */
    class WhiteBeautyClickListener implements View.OnClickListener {
        // outer view, reached by the bar listener
        final BeautyFunView beautyView = BeautyFunView.this;

        @Override
        public void onClick(View v) {
            clearBarView();
            if (whiteBeautyBar == null) {
                // Reset so that applying before any filter is chosen finds null and does nothing.
                filteredBitmap = null;
                whiteBeautyBar = new WhiteBeautyBar(context);
                whiteBeautyBar.setOnMakeupBeautyLevelListenner(new BeautyFunBarListener(this));
                barContainer.addView(whiteBeautyBar);
            }
        }

    }

}
