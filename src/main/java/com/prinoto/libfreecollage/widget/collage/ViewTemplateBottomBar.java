/*
 * Inflates a bottom bar and wires seven item layouts (template, adjust, background, label, common,
 * frame, sticker) to their own click listener classes, each built with this bar. It then sizes the
 * button row so the buttons fill the screen or exceed it. setInSelectorStat turns the selected
 * state of one item's icon on or off. A listener set through
 * setOnTemplateBottomBarItemClickListener is kept in itemClickListener and receives a
 * TemplateBottomItem.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prinoto.libfreecollage.R;
import com.prinoto.libfreecollage.widget.collage.BottomBarAdjustListener;
import com.prinoto.libfreecollage.widget.collage.BottomBarBackgroundListener;
import com.prinoto.libfreecollage.widget.collage.BottomBarCommonListener;
import com.prinoto.libfreecollage.widget.collage.BottomBarFrameListener;
import com.prinoto.libfreecollage.widget.collage.BottomBarLabelListener;
import com.prinoto.libfreecollage.widget.collage.BottomBarStickerListener;
import com.prinoto.libfreecollage.widget.collage.BottomBarTemplateListener;

import org.galmerix.lib.util.DisplayUtil;

public class ViewTemplateBottomBar extends LinearLayout {

    OnTemplateBottomBarItemClickListener itemClickListener;

    private View templateLayout;
    private View bgLayout;
    private View adjustLayout;
    private View frameLayout;
    private View stickerLayout;
    private View labelLayout;

    private ImageView templateIcon;
    private ImageView bgIcon;
    private ImageView adjustIcon;
    private ImageView frameIcon;
    private ImageView stickerIcon;
    private ImageView labelIcon;

    private View commonLayout;
    private ImageView commonIcon;

    /**
     * 7 is the ordinal of Common in TemplateBottomItem.
     */
    private int selectedItemIndex = 7;
    
    public ViewTemplateBottomBar(Context context) {
        super(context);
        initViews();
    }

    public ViewTemplateBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    protected void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_template_bottom_bar, this, true);
        templateLayout = findViewById(R.id.ly_template);
        templateLayout.setOnClickListener(new BottomBarTemplateListener(this));
        adjustLayout = findViewById(R.id.ly_adjust);
        adjustLayout.setOnClickListener(new BottomBarAdjustListener(this));
        bgLayout = findViewById(R.id.ly_bg);
        bgLayout.setOnClickListener(new BottomBarBackgroundListener(this));
        labelLayout = findViewById(R.id.ly_label);
        labelLayout.setOnClickListener(new BottomBarLabelListener(this));
        commonLayout = findViewById(R.id.ly_common);
        commonLayout.setOnClickListener(new BottomBarCommonListener(this));
        frameLayout = findViewById(R.id.ly_frame);
        frameLayout.setOnClickListener(new BottomBarFrameListener(this));
        stickerLayout = findViewById(R.id.ly_sticker);
        stickerLayout.setOnClickListener(new BottomBarStickerListener(this));

        templateIcon = (ImageView) findViewById(R.id.img_template);
        bgIcon = (ImageView) findViewById(R.id.img_bg);
        adjustIcon = (ImageView) findViewById(R.id.img_adjust);
        frameIcon = (ImageView) findViewById(R.id.img_frame);
        stickerIcon = (ImageView) findViewById(R.id.img_sticker);
        commonIcon = (ImageView) findViewById(R.id.img_common);
        labelIcon = (ImageView) findViewById(R.id.img_label);

        //set bottom bar button fit the screen width
        LinearLayout bottomButtonLayout =
                (LinearLayout)findViewById(R.id.bottom_button_fl);
        // Widths are compared in dp. The enum has 8 values, so the buttons need (8 - 1) × 56 = 392
        // dp, one slot fewer than the enum because Filter has no layout here. On a 411 dp screen
        // the row's minimum width becomes the full screen width in pixels. On a 360 dp screen it
        // becomes 392 dp converted to pixels, wider than the screen.
        int displayWidth = DisplayUtil.getScreenWidthDp(getContext());
        int buttonTotalWidth = (TemplateBottomItem.values().length - 1) * 56;
        if (displayWidth > buttonTotalWidth) {
            bottomButtonLayout.setMinimumWidth(DisplayUtil.getScreenWidthPx(getContext()));
        } else {
            bottomButtonLayout.setMinimumWidth(DisplayUtil.dip2px(getContext(), buttonTotalWidth));
        }
    }

    /**
     * Only the icon for the given item changes, so the caller must clear the previously selected
     * item itself. Each branch amounts to setSelected(isOn). Filter, and a null value, match no
     * branch and change nothing.
     */
    public void setInSelectorStat(TemplateBottomItem which, boolean isOn) {
        if (which == TemplateBottomItem.Template) {
            if (isOn) {
                this.templateIcon.setSelected(true);
            } else {
                this.templateIcon.setSelected(false);
            }
        } else if (which == TemplateBottomItem.Adjust) {
            if (isOn) {
                this.adjustIcon.setSelected(true);
            } else {
                this.adjustIcon.setSelected(false);
            }
        } else if (which == TemplateBottomItem.Background) {
            if (isOn) {
                this.bgIcon.setSelected(true);
            } else {
                this.bgIcon.setSelected(false);
            }
        } else if (which == TemplateBottomItem.label) {
            if (isOn) {
                this.labelIcon.setSelected(true);
            } else {
                this.labelIcon.setSelected(false);
            }
        } else if (which == TemplateBottomItem.Frame) {
            if (isOn) {
                this.frameIcon.setSelected(true);
            } else {
                this.frameIcon.setSelected(false);
            }
        } else if (which == TemplateBottomItem.BMSticker) {
            if (isOn) {
                this.stickerIcon.setSelected(true);
            } else {
                this.stickerIcon.setSelected(false);
            }
        } else if (which == TemplateBottomItem.Common) {
            if (isOn) {
                this.commonIcon.setSelected(true);
            } else {
                this.commonIcon.setSelected(false);
            }
        }
    }

    /**
     * Filter has no button in this bar. Its place among the values still counts in the width
     * calculation in initViews.
     */
    public enum TemplateBottomItem {
        Template,
        Adjust,
        Filter,
        Background,
        label,
        Frame,
        BMSticker,
        Common;
    }
    
    public void setOnTemplateBottomBarItemClickListener(OnTemplateBottomBarItemClickListener l) {
        itemClickListener = l;
    }
    
    public interface OnTemplateBottomBarItemClickListener {
        void onItemClicked(TemplateBottomItem item);
    }
}
