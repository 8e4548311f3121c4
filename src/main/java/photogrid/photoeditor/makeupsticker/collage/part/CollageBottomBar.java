/*
 * Extends the template bottom bar with a barrage item and one selectable icon per menu entry.
 * initViews runs the parent's setup, wires the barrage item to report Barrage through
 * OnTemplateItemClickListener, looks up the icons and sizes the menu row from the screen width.
 * setInSelectorStat toggles one item's icon, and resetSelection also clears the barrage state held
 * only in this subclass.
 */
package photogrid.photoeditor.makeupsticker.collage.part;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.galmerix.lib.util.DisplayUtil;

import photogrid.photoeditor.bcollage.widget.collage.ViewTemplateBottomBar;

public class CollageBottomBar extends ViewTemplateBottomBar {
    /**
     * Package-private so BarrageItemClickListener can read it; it stays null until the setter is
     * called, and until then barrage clicks are ignored.
     */
    OnTemplateItemClickListener itemClickListener;
    private ImageView adjustIcon;
    private ImageView backgroundIcon;
    private ImageView barrageIcon;
    private View barrageItem;
    private ImageView commonIcon;
    private ImageView frameIcon;
    private ImageView labelIcon;
    private ImageView stickerIcon;
    private ImageView templateIcon;

    /**
     * initViews sizes the menu from values().length - 1, which is 8 with these nine constants, so
     * adding or removing a constant changes the layout width.
     */
    public enum TemplateBottomItem {
        Template,
        Adjust,
        Filter,
        Background,
        label,
        Frame,
        Sticker,
        Common,
        Barrage
    }

    public interface OnTemplateItemClickListener {
        void onItemClick(TemplateBottomItem templateBottomItem);
    }

    public CollageBottomBar(Context context) {
        super(context);
    }

    public CollageBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.barrageItem = findViewById(2131297322);
        this.barrageItem.setOnClickListener(new BarrageItemClickListener(this));
        this.templateIcon = (ImageView) findViewById(2131297097);
        this.backgroundIcon = (ImageView) findViewById(2131297020);
        this.adjustIcon = (ImageView) findViewById(2131297016);
        this.frameIcon = (ImageView) findViewById(2131297042);
        this.stickerIcon = (ImageView) findViewById(2131297093);
        this.commonIcon = (ImageView) findViewById(2131297032);
        this.labelIcon = (ImageView) findViewById(2131297065);
        this.barrageIcon = (ImageView) findViewById(2131297018);
        LinearLayout menuContainer = (LinearLayout) findViewById(2131296415);
        // barWidth is in dp; it starts at 70 and is recomputed only on screens wider than the full
        // menu.
        int barWidth = 70;
        // With nine constants the threshold is 8 * 70 = 560 dp. On a 600 dp screen the menu's
        // minimum width becomes the screen width in px and the barrage item gets 600 / 8 = 75 dp
        // by integer division. On a 400 dp screen the minimum width is 560 dp converted to px and
        // the item keeps 70 dp, so the row is wider than the screen.
        if (DisplayUtil.screenWidthDp(getContext()) > (TemplateBottomItem.values().length - 1) * 70) {
            menuContainer.setMinimumWidth(DisplayUtil.screenWidthPx(getContext()));
            barWidth = DisplayUtil.screenWidthDp(getContext()) / 8;
        } else {
            menuContainer.setMinimumWidth(DisplayUtil.dip2px(getContext(), (TemplateBottomItem.values().length - 1) * 70));
        }
        // Only the barrage item's width is set here, converted from dp to px.
        this.barrageItem.getLayoutParams().width = DisplayUtil.dip2px(getContext(), barWidth);
    }

    @Override
    public void resetSelection() {
        // The parent clears its own selection first; the barrage icon and item background are
        // cleared next because only this subclass holds them.
        super.resetSelection();
        this.barrageIcon.setSelected(false);
        this.barrageItem.setBackgroundResource(2131231805);
    }

    /**
     * Sets the selected state of one item's icon to isSelected. Filter has no icon here, so
     * Filter, null and any other unmatched value fall into the empty branch and change nothing.
     */
    public void setInSelectorStat(TemplateBottomItem item, boolean isSelected) {
        if (item == TemplateBottomItem.Template) {
            if (isSelected) {
                this.templateIcon.setSelected(true);
            } else {
                this.templateIcon.setSelected(false);
            }
        } else if (item == TemplateBottomItem.Adjust) {
            if (isSelected) {
                this.adjustIcon.setSelected(true);
            } else {
                this.adjustIcon.setSelected(false);
            }
        } else if (item == TemplateBottomItem.Background) {
            if (isSelected) {
                this.backgroundIcon.setSelected(true);
            } else {
                this.backgroundIcon.setSelected(false);
            }
        } else if (item == TemplateBottomItem.label) {
            if (isSelected) {
                this.labelIcon.setSelected(true);
            } else {
                this.labelIcon.setSelected(false);
            }
        } else if (item == TemplateBottomItem.Frame) {
            if (isSelected) {
                this.frameIcon.setSelected(true);
            } else {
                this.frameIcon.setSelected(false);
            }
        } else if (item == TemplateBottomItem.Sticker) {
            if (isSelected) {
                this.stickerIcon.setSelected(true);
            } else {
                this.stickerIcon.setSelected(false);
            }
        } else if (item == TemplateBottomItem.Common) {
            if (isSelected) {
                this.commonIcon.setSelected(true);
            } else {
                this.commonIcon.setSelected(false);
            }
        } else if (item != TemplateBottomItem.Barrage) {
        } else {
            if (isSelected) {
                this.barrageIcon.setSelected(true);
            } else {
                this.barrageIcon.setSelected(false);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops barrage clicks from being reported.
     */
    public void setOnTemplateBottomBarItemClickListener(OnTemplateItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }
}
