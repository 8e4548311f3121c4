/*
 * Inflates a bar of five items (reset, scale, blur, gradient, shadow) into this layout and gives
 * each item a CommonBarItemClickListener built from this view and a fixed index from 0 to 4. The
 * public commonClickedListener field holds the OnCommonClickedListener callback, which takes an
 * int position.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.prinoto.libfreecollage.R;

public class CommonBarView extends RelativeLayout {

    private View resetItem;
    private View scaleItem;
    private View blurItem;
    private View gradientItem;
    private View shadowItem;

    public CommonBarView(Context context) {
        super(context);
        initItems(context);
    }

    public CommonBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initItems(context);
    }

    /**
     * Inflating with attachToRoot true makes the layout's children children of this view, so the
     * findViewById calls below work only after the inflate. The indices follow the order of the
     * calls: reset 0, scale 1, blur 2, gradient 3, shadow 4.
     */
    private void initItems(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_template_common, this, true);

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
    }

    /**
     * The view must exist in the inflated layout, because a missing id gives null and
     * setOnClickListener then throws a NullPointerException.
     */
    private void bindItemClick(View view, int position){
        view.setOnClickListener(new CommonBarItemClickListener(this, position));
    }

    /**
     * This field is public and stays null until a listener is set.
     */
    public OnCommonClickedListener commonClickedListener;
    public void setOnCommonClickedListener(OnCommonClickedListener listener){
        this.commonClickedListener = listener;
    }
    public interface OnCommonClickedListener{
        void onCommonItemClicked(int position);
    }
}
