/*
 * Builds the single-photo editor bar: a toggle that reveals or confirms, a filter button, and
 * reset and 180-degree rotate buttons, each wired to a small listener class that calls back into
 * PhotoEditorBarListener. The filter toolbar is created only on first request and is decoded from
 * imageUri, so setImageUri must be called before it opens. The owner sets the listener and calls
 * release when done.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.galmerix.lib.bitmap.BitmapUtil;
import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.lib.filterbar.SquareUIFilterView;

// 自由拼界面单张图的滤镜、翻转等功能处理View
public class ViewFreePhotoEditorBarNew extends RelativeLayout {

    private Context context;

    /**
     * The bitmap passed in at construction; release recycles it.
     */
    protected Bitmap bitmap;
    /**
     * The image decoded from imageUri, used to make the filter toolbar thumbnail.
     */
    private Bitmap filterSourceBitmap;

    /**
     * Its visibility drives BarToggleClickListener: while it is INVISIBLE, the next toggle tap
     * reveals it.
     */
    View expandView;

    private FrameLayout barContainer;
    private SquareUIFilterView filterBar;

    private View toggleButton, resetRotateButton, rotateButton, filterButton;

    Uri imageUri;


    public ViewFreePhotoEditorBarNew(Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        this.bitmap = bitmap;
        initViews(context);
    }

    private TranslateAnimation createSlideAnimation(int height) {
        return createSlideAnimation(height, 200);
    }

    /**
     * Height is given in dp and converted to pixels; the view slides from that distance below its
     * place up into position, over 200 ms by default.
     */
    private TranslateAnimation createSlideAnimation(int height, int duration) {
        int offset = DisplayUtil.dip2px(context, height);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, offset, 0.0f);
        translateAnimation.setDuration(duration);
        return translateAnimation;
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_freescrap_photoeditor_bar_new, this, true);
        // the bar's own height, its tools over the filter bar whole, which the activity keeps
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        barContainer = findViewById(R.id.main_bar_container);
        toggleButton = findViewById(R.id.toggle_bar_button);
        toggleButton.setOnClickListener(new BarToggleClickListener(this));
        expandView = findViewById(R.id.editor_expand_funcs);
        filterButton = findViewById(R.id.need_filter_button);
        filterButton.setOnClickListener(new ShowFilterClickListener(this));
        resetRotateButton = findViewById(R.id.rotate_reset_button);
        resetRotateButton.setOnClickListener(new FilterResetClickListener(this));
        rotateButton = findViewById(R.id.rotate_180);
        rotateButton.setOnClickListener(new FilterRotateClickListener(this));
    }

    /**
     * A non-null filterBar means the toolbar already exists, so later calls return without
     * decoding the image again.
     */
    final void showFilterBar() {
        if (filterBar != null) {
            return;
        }
        this.filterSourceBitmap = BitmapUtil.loadBitmapFromUri(context, imageUri, 1200);

        filterBar = new SquareUIFilterView(context, 0);
        // The thumbnail side is 58 dp divided by 1.5; at density 3.0 that is 174 / 1.5 = 116
        // pixels.
        double size = getResources().getDisplayMetrics().density * 58.0f;

        int itemSize = (int) (size / 1.5);

        Bitmap thumb = BitmapUtil.scaleBitmap(filterSourceBitmap, itemSize, itemSize);
        filterBar.setFiterBitmap(thumb);
        filterBar.setFilterBarAd(null, false);
        filterBar.setOnSquareUiFilterToolBarViewListener(new FilterItemListener(this));

        filterBar.startAnimation(createSlideAnimation(120));

        if (barContainer.indexOfChild(filterBar) < 0) {
            barContainer.addView(filterBar);
        }

        // The expand functions are hidden while the filter toolbar is shown.
        expandView.setVisibility(INVISIBLE);
    }

    /**
     * Set by the owner; every click listener checks it for null before calling it.
     */
    PhotoEditorBarListener listener;

    /**
     * Empties the container, including any filter toolbar, and recycles the construction bitmap if
     * it is not yet recycled; filterBar stays non-null, so showFilterBar will not rebuild it.
     */
    public void release() {
        if (barContainer != null) {
            barContainer.removeAllViews();
        }
        if (this.bitmap != null && !bitmap.isRecycled()) {
            this.bitmap.recycle();
            this.bitmap = null;
        }

    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }


    public void setOnViewFreePhotoEditorBarListener(PhotoEditorBarListener listener) {
        this.listener = listener;
    }

    public interface PhotoEditorBarListener {
        void onConfirm();
        void onFilterSelected(BMWBRes item, String style, int progress, int position);
        void onFlip();
        void onUnflip();
    }
}
