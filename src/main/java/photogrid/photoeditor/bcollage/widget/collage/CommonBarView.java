/*
 * Inflates a bar with five tool items, a seek-bar area, a blur preview image and an add marker
 * into this RelativeLayout. Each item gets its own click handler, built from this bar and a fixed
 * index: 0 reset, 1 scale, 2 blur, 3 gradient, 4 shadow. Callers then supply the blur preview
 * bitmap and show or hide the add marker and the seek-bar area.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.syneno.bcollage.R;

import photogrid.photoeditor.bcollage.view.BorderImageView;

public class CommonBarView extends RelativeLayout {

    private View resetItem;
    private View scaleItem;
    private View blurItem;
    private View gradientItem;
    private View shadowItem;
    /**
     * Public, so other code can reach this container directly; setSeekBarVisible controls whether
     * it is shown.
     */
    public FrameLayout seekBarLayout;
    private BorderImageView blurImage;
    private View addImage;

    public interface CommonClickListener {
        public void onCommonItemClick(int index);
    }

    /**
     * Null until setOnCommonClickedListener runs; public, so classes outside this one can read or
     * replace it.
     */
    public CommonClickListener listener;

    public CommonBarView(Context context) {
        super(context);
        initView(context);
    }

    public CommonBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflating with attachToRoot true makes this view the parent of the template, so the
     * findViewById calls below search the inflated children; they must run after inflate or they
     * return null.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.c_view_template_common, this, true);
        seekBarLayout = (FrameLayout) findViewById(R.id.seekbarlayout);

        resetItem = findViewById(R.id.item_reset);
        bindItemClick(resetItem, 0);
        scaleItem = findViewById(R.id.item_scale);
        bindItemClick(scaleItem, 1);
        blurItem = findViewById(R.id.item_blur);
        bindItemClick(blurItem, 2);
        gradientItem = findViewById(R.id.item_gradient);
        bindItemClick(gradientItem, 3);
        shadowItem = findViewById(R.id.item_shadow);
        bindItemClick(shadowItem, 4);

        blurImage = (BorderImageView) findViewById(R.id.img_blur);
        addImage = findViewById(R.id.img_add);
    }

    /**
     * Each item gets a new handler holding its index, so one handler class serves all five items;
     * changing an index here changes the value that item's handler holds.
     */
    private void bindItemClick(View view, int item) {
        OnClickListener listener = new CommonBarItemClickListener(this, item);
        view.setOnClickListener(listener);
    }

    public void setBlurImage(Bitmap bitmap) {
        blurImage.setImageBitmap(bitmap);
    }

    /**
     * INVISIBLE keeps the marker's space in the layout, so hiding it does not shift the views
     * around it.
     */
    public void setImgAddVisible(boolean visible) {
        if (visible) {
            addImage.setVisibility(View.VISIBLE);
        } else {
            addImage.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnCommonClickedListener(CommonClickListener listener) {
        this.listener = listener;
    }

    /**
     * GONE, unlike INVISIBLE in setImgAddVisible, takes the seek-bar area out of layout, so
     * surrounding views may take its space.
     */
    public void setSeekBarVisible(boolean visible) {
        if (visible) {
            seekBarLayout.setVisibility(View.VISIBLE);
        } else {
            seekBarLayout.setVisibility(View.GONE);
        }
    }
}
