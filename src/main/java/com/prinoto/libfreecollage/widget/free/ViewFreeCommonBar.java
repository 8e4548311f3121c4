/*
 * Bottom bar of five items, each laid out at a fifth of the screen width. A click on any item goes
 * through CommonBarItemClickListener, which selects that item's icon and passes a fixed code to
 * the CommonBarClickListener: 1 for blur, 2 for sticker, 3 for ratio, 4 for frame and 9 for the
 * item holding the border icon. Selecting one item does not deselect the others; callers use
 * resetSelection for that.
 */
package com.prinoto.libfreecollage.widget.free;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinoto.libfreecollage.R;
import com.prinoto.libfreecollage.base.BgSelectionHandler;

import org.galmerix.lib.util.DisplayUtil;

/**
 * 处理拼接需要用到的所有bar
 * 
 * 
 */
public class ViewFreeCommonBar extends RelativeLayout
implements BgSelectionHandler
{

    private View ratioPanelIcon;//比例面板
    private View blurIcon;
    private View borderIcon;
    private View frameIcon;
    private View stickerIcon;
    private View ratioButton;

    private TextView ratioCaption;
    private TextView blurText;
    private TextView borderText;
    private TextView frameText;
    private TextView stickerText;
    private TextView ratioText;

    //按钮
    private View ratioItem;
    //按钮
    private View blurItem;
    //按钮
    private View frameItem;
    //按钮
    private View stickerItem;

    private View bgItem;

    public ViewFreeCommonBar(Context context)
    {
        super(context);
        initViews(context);
    }

    public ViewFreeCommonBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context)
    {
        final int ITEM_COUNT = 5;
        // For example, a 1080-pixel-wide screen gives each item 216 pixels; integer division drops
        // any remainder.
        int dw = (DisplayUtil.getScreenWidth(context) / ITEM_COUNT);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_free_common, this, true);

        blurItem = findViewById(R.id.item_blur);
        blurItem.getLayoutParams().width = dw;
        blurIcon = findViewById(R.id.iv_blur);
        blurText = (TextView) findViewById(R.id.tv_blur);
        bindItem(blurItem, blurIcon, blurText,
                1);

        stickerItem = findViewById(R.id.item_sticker);
        stickerIcon = findViewById(R.id.iv_sticker);
        stickerText = (TextView) findViewById(R.id.tv_sticker);
        bindItem(stickerItem, stickerIcon, stickerText,
                2);
        stickerItem.getLayoutParams().width = dw;
        
        this.ratioItem = findViewById(R.id.item_ratio);

        this.ratioButton = findViewById(R.id.bt_item_ratio);
        this.ratioText = (TextView) findViewById(R.id.tv_ratio);
        // The ratio item passes no caption, so only ratioButton takes the selected state.
        bindItem(ratioItem, this.ratioButton, null,
                3);
        ratioItem.getLayoutParams().width = dw;

        frameItem = findViewById(R.id.item_frame);
        frameIcon = findViewById(R.id.iv_frame);
        frameText = (TextView) findViewById(R.id.tv_frame);
        bindItem(frameItem, frameIcon, frameText,
                4);
        frameItem.getLayoutParams().width = dw;

        bgItem = findViewById(R.id.item_bg);
        borderIcon = findViewById(R.id.iv_border);
        borderText = (TextView) findViewById(R.id.tv_border);
        // The item_bg view carries the border icon and caption and reports code 9.
        bindItem(bgItem, borderIcon, borderText,
                9);
        bgItem.getLayoutParams().width = dw;
    }

    /**
     * mode is the code the item reports when clicked.
     */
    private void bindItem(View ly, View icon, TextView text, int mode)
    {
        ly.setOnClickListener(new CommonBarItemClickListener(this, icon, text, mode));
    }

    /**
     * Only the icon's selected state is set; a null icon is skipped.
     */
    final void setItemSelected(View icon, TextView text, boolean isSelect)
    {
        if (icon != null)
            icon.setSelected(isSelect);
    }

    /**
     * Clears the selected state of the bar's icons, skipping any icon that is null.
     */
    public void resetSelection()
    {
        setItemSelected(ratioPanelIcon, this.ratioCaption, false);
        setItemSelected(borderIcon, borderText, false);
        setItemSelected(blurIcon, blurText, false);
        setItemSelected(stickerIcon, stickerText, false);
        setItemSelected(ratioButton, ratioText, false);

        setItemSelected(frameIcon, frameText, false);
    }

    /**
     * While null, clicks on the bar neither select an icon nor are reported.
     */
    public CommonBarClickListener commonClickListener;

    public void setOnCommonClickedListener(CommonBarClickListener l)
    {
        commonClickListener = l;
    }

    public interface CommonBarClickListener
    {
        /**
         * res is the item code assigned in initViews.
         */
        void onCommonItemClicked(int res);
    }

}
