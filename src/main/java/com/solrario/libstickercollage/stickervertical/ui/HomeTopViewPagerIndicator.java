/*
 * Row of small dot views that marks which ViewPager page is shown. setViewCount rebuilds the row
 * with one 6 x 2 dp view per page, each styled by bg_indicator. setSelected then marks one dot
 * through the views' selected state, so the drawable decides how the current page looks. Both
 * constructors inflate the container, so either method can be called right after construction.
 */
package com.solrario.libstickercollage.stickervertical.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solrario.libstickercollage.R;
import com.solrario.libstickercollage.stickervertical.base.Lifecycle;

import org.galmerix.lib.util.DisplayUtil;

/**
 * 首页顶部viewpager引导指示器，类似轮播图那种的那种
 */

public class HomeTopViewPagerIndicator extends FrameLayout implements Lifecycle {

    private ViewGroup indicatorContainer;

    public HomeTopViewPagerIndicator(@NonNull Context context) {
        super(context);
        initView();
    }

    public HomeTopViewPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.indicator_home_top_viewpager, this, true);

        indicatorContainer = (ViewGroup) findViewById(R.id.indicator_container);
    }


    /**
     * position must be from 0 to the child count minus 1. Every dot is cleared first so that
     * exactly one stays selected.
     */
    public void setSelected(int position) {
        int count = indicatorContainer.getChildCount();

        for (int i = 0; i < count; i++) {
            indicatorContainer.getChildAt(i).setSelected(false);
        }
        indicatorContainer.getChildAt(position).setSelected(true);
    }

    /**
     * 设置viewpager Item 的个数
     */

    public void setViewCount(int count) {
        // Old dots are dropped, so a second call with a new count replaces the row rather than
        // adding to it.
        indicatorContainer.removeAllViews();

        for (int i = 0; i < count; i++) {
            View view = new View(getContext());

            LinearLayout.LayoutParams layoutParams = new LinearLayout
                    .LayoutParams(DisplayUtil.dip2px(getContext(), 6.0f), DisplayUtil.dip2px(getContext(), 2.0f));
            layoutParams.leftMargin = DisplayUtil.dip2px(getContext(), 5.0f);
            layoutParams.rightMargin = DisplayUtil.dip2px(getContext(), 5.0f);

            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

            view.setBackgroundResource(R.drawable.bg_indicator);
            indicatorContainer.addView(view, layoutParams);

            // This runs once per added dot and leaves the first dot selected. With a count of zero
            // the row stays empty and nothing is selected.
            setSelected(0);
        }
    }

}
