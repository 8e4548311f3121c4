/*
 * Horizontal bottom toolbar of collage tools. initViews inflates the layout, gives each item
 * layout its own click-listener object holding a reference to this bar, and sizes the items from
 * the screen width. Selection is purely visual: resetSelection clears every icon's selected state
 * and item backgrounds, while setInSelectorStat switches one item's background between the plain
 * and selected drawables. The listener from setOnTemplateBottomBarItemClickListener is kept in a
 * package-visible field. setUnShowItems recomputes the strip's minimum width from how many items
 * remain and removes the Snap item from the layout when it is listed.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import org.galmerix.lib.util.DisplayUtil;
import org.syneno.bcollage.R;

public class ViewTemplateBottomBar extends LinearLayout {

    private ImageView commonImage;
    private ImageView templateImage;
    private ImageView adjustImage;
    private ImageView stickerImage;
    private View templateLayout;
    private View adjustLayout;
    private View bgLayout;
    private View stickerLayout;
    private View labelLayout;
    private ImageView bgImage;
    private ImageView labelImage;
    private View filterLayout;
    private ImageView frameImage;
    private View commonLayout;
    private ImageView snapImage;
    private View snapLayout;
    /**
     * Package-visible and null until set; nothing in this class calls it.
     */
    TemplateBottomBarListener itemClickListener;

    public interface TemplateBottomBarListener {
        void onItemSelected(TemplateBottomItem item);
    }


    public enum TemplateBottomItem {
        Template,
        Adjust,
        Filter,
        Background,
        label,
        Frame,
        Sticker,
        Common, Snap
    }


    /**
     * Compares the screen width in dp with count items of 56 dp each. With count 7 the items need
     * 392 dp. On a 411 dp screen 411 > 392, so the strip is made exactly screen-wide. On a 360 dp
     * screen it gets 392 dp converted to pixels, which is wider than the screen.
     */
    private void setButtonsWidth(int count) {
        LinearLayout layout = (LinearLayout) findViewById(R.id.bottom_button_fl);
        int width = DisplayUtil.getScreenWidthDp(getContext());
        // each item needs 56 dp
        int itemWidth = 56;
        int bottomWidth = count * itemWidth;

        int minWidth;
        if (width > bottomWidth) {
            minWidth = DisplayUtil.getScreenWidth(getContext());
        } else {
            minWidth = DisplayUtil.dip2px(getContext(), bottomWidth);
        }
        // This overrides the minimum width set in initViews.
        layout.setMinimumWidth(minWidth);
    }

    /**
     * Fixes the container at 79 dp, converted to pixels because layout params are in pixels.
     */
    public void setContainerHeight() {
        View v = findViewById(R.id.bottom_container);
        v.getLayoutParams().height = DisplayUtil.dip2px(getContext(), 79f);

    }

    /**
     * Both constructors run initViews, so the view gets its inflated children whether it is built
     * in code or from XML. Every findViewById field is null before that.
     */
    public ViewTemplateBottomBar(Context context) {
        super(context);
        initViews();
    }

    public ViewTemplateBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Attaches the click handlers, then sizes the items. The fields assigned here are used later
     * by resetSelection and setInSelectorStat, so those must run after construction.
     */
    protected void initViews() {
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(infService);
        li.inflate(R.layout.c_view_template_bottom_bar, this, true);

        templateLayout = findViewById(R.id.ly_template);
        templateLayout.setOnClickListener(new BottomBarTemplateClickListener(this));

        adjustLayout = findViewById(R.id.ly_adjust);
        adjustLayout.setOnClickListener(new BottomBarAdjustClickListener(this));


        bgLayout = findViewById(R.id.ly_bg);
        bgLayout.setOnClickListener(new BottomBarBgClickListener(this));

        filterLayout = findViewById(R.id.ly_filter);
        filterLayout.setOnClickListener(new BottomBarFilterClickListener(this));


        labelLayout = findViewById(R.id.ly_label);
        labelLayout.setOnClickListener(new BottomBarLabelClickListener(this));

        commonLayout = findViewById(R.id.ly_common);
        commonLayout.setOnClickListener(new BottomBarCommonClickListener(this));

        stickerLayout = findViewById(R.id.ly_sticker);
        stickerLayout.setOnClickListener(new BottomBarStickerClickListener(this));

        snapLayout = findViewById(R.id.ly_snap);
        snapLayout.setOnClickListener(new BottomBarSnapClickListener(this));
        // The frame item is not kept in a field. resetSelection and setInSelectorStat therefore
        // never change its background; only its icon is cleared.
        findViewById(R.id.ly_frame).setOnClickListener(new BottomBarFrameClickListener(this));


        templateImage = (ImageView) findViewById(R.id.img_template);

        bgImage = (ImageView) findViewById(R.id.img_bg);
        adjustImage = (ImageView) findViewById(R.id.img_adjust);
        stickerImage = (ImageView) findViewById(R.id.img_sticker);

        commonImage = (ImageView) findViewById(R.id.img_common);
        labelImage = (ImageView) findViewById(R.id.img_label);
        snapImage = (ImageView) findViewById(R.id.img_snap);
        frameImage = (ImageView) findViewById(R.id.img_frame);

        LinearLayout layout = (LinearLayout) findViewById(R.id.bottom_button_fl);
        // Screen width in dp divided by 5.5, truncated to int. For 360 dp this gives 65.45, so 65
        // dp per item, and the strip's minimum width becomes 65 × 6 = 390 dp in pixels.
        int minWidth = (int) (DisplayUtil.getScreenWidthDp(getContext()) / 5.5f);
        layout.setMinimumWidth(DisplayUtil.dip2px(getContext(), minWidth * 6));

        // Each item layout gets the same truncated width. The filter item is included, but the
        // frame item is not resized here.
        float itemWidth = minWidth;
        templateLayout.getLayoutParams().width = DisplayUtil.dip2px(getContext(), itemWidth);
        bgLayout.getLayoutParams().width = DisplayUtil.dip2px(getContext(), itemWidth);
        filterLayout.getLayoutParams().width = DisplayUtil.dip2px(getContext(), itemWidth);
        adjustLayout.getLayoutParams().width = DisplayUtil.dip2px(getContext(), itemWidth);
        labelLayout.getLayoutParams().width = DisplayUtil.dip2px(getContext(), itemWidth);
        stickerLayout.getLayoutParams().width = DisplayUtil.dip2px(getContext(), itemWidth);
        commonLayout.getLayoutParams().width = DisplayUtil.dip2px(getContext(), itemWidth);
        // The snap item is resized only if the inflated layout shows it at this point.
        if (snapLayout.getVisibility() == View.VISIBLE) {
            snapLayout.getLayoutParams().width = DisplayUtil.dip2px(getContext(), itemWidth);
        }
    }


    /**
     * Clears the selected state of every stored icon and restores the plain background on every
     * stored item layout. The filter layout's background is left unchanged, as is the frame item,
     * which has no stored layout.
     */
    public void resetSelection() {
        commonImage.setSelected(false);
        templateImage.setSelected(false);
        adjustImage.setSelected(false);
        bgImage.setSelected(false);
        labelImage.setSelected(false);
        stickerImage.setSelected(false);
        frameImage.setSelected(false);
        snapImage.setSelected(false);

        templateLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
        adjustLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
        bgLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
        labelLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
        stickerLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
        commonLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
        snapLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
    }


    /**
     * Items without a branch here, Filter and Frame, are ignored. For Common and Snap the branch
     * order is reversed but the outcome is the same: selected gives the select drawable, otherwise
     * the plain one.
     */
    public void setInSelectorStat(TemplateBottomItem item, boolean selected) {
        if (item == TemplateBottomItem.Template) {
            if (!selected) {
                templateLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
            } else {
                templateLayout.setBackgroundResource(R.drawable.img_bottom_item_select);
            }
        } else if (item == TemplateBottomItem.Adjust) {
            if (!selected) {
                adjustLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
            } else {
                adjustLayout.setBackgroundResource(R.drawable.img_bottom_item_select);
            }
        } else if (item == TemplateBottomItem.Background) {
            if (!selected) {
                bgLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
            } else {
                bgLayout.setBackgroundResource(R.drawable.img_bottom_item_select);
            }
        } else if (item == TemplateBottomItem.label) {
            if (!selected) {
                labelLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
            } else {
                labelLayout.setBackgroundResource(R.drawable.img_bottom_item_select);
            }
        } else if (item == TemplateBottomItem.Sticker) {
            if (!selected) {
                stickerLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
            } else {
                stickerLayout.setBackgroundResource(R.drawable.img_bottom_item_select);
            }
        } else if (item == TemplateBottomItem.Common) {
            if (selected) {
                commonLayout.setBackgroundResource(R.drawable.img_bottom_item_select);
            } else {
                commonLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
            }
        } else if (item == TemplateBottomItem.Snap) {
            if (selected) {
                snapLayout.setBackgroundResource(R.drawable.img_bottom_item_select);
            } else {
                snapLayout.setBackgroundResource(R.drawable.img_bottom_item_bg);
            }
        }

    }


    public void setOnTemplateBottomBarItemClickListener(TemplateBottomBarListener listener) {
        itemClickListener = listener;
    }

    /**
     * The count is the number of enum values (9) minus the hidden items minus one. For the list
     * [Snap] that is 9 − 1 − 1 = 7, or 392 dp.
     */
    public void setUnShowItems(List<TemplateBottomItem> items) {
        setButtonsWidth(TemplateBottomItem.values().length - items.size()-1);
        // Only Snap is physically removed from the strip. Any other listed item still shows and
        // only lowers the width count.
        for (int index = 0; index < items.size(); index++) {
            if (items.get(index) == TemplateBottomItem.Snap) {
                LinearLayout layout = (LinearLayout) findViewById(R.id.bottom_button_fl);
                View snap = findViewById(R.id.ly_snap);
                layout.removeView(snap);
            }
        }

    }
}
