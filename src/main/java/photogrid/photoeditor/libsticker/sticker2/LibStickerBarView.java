/*
 * Builds the sticker bar: it inflates a layout that holds a horizontal strip of sticker groups and
 * a ViewPager of sticker pages, and links the two so a tap on a group moves to its page and a
 * swipe to a page highlights its group. A sticker tapped inside a page comes back to onItemClick,
 * which finds the sticker and passes it to the registered OnStickerChooseListener. A tap on the
 * root area reports onClose. The package-private fields are read directly by the helper listener
 * classes.
 */
package photogrid.photoeditor.libsticker.sticker2;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.syneno.libsticker.R;

/**
 * 贴图条界面，实现了贴图的获取和切换
 * 本类为 pager 的外层容器。
 */
public class LibStickerBarView extends FrameLayout implements OnItemClickListener {
    StickerGroupAdapter stickerGroupAdapter;
    BMWBHorizontalListView stickerGroupList;
    ViewPager viewPager;
    Context context;
    /**
     * Null until setOnStickerChooseListener is called; both callbacks check for null, so events
     * that arrive before then are dropped.
     */
    OnStickerChooseListener chooseListener;

    public LibStickerBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public LibStickerBarView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    /**
     * Runs from both constructors; inflating with attach set to true puts the layout inside this
     * view, which the findViewById calls below need.
     */
    public void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.st_view_tool_sticker, this, true);

        findViewById(R.id.rl_root).setOnClickListener(new RootClickListener(this));

        stickerGroupList = (BMWBHorizontalListView) findViewById(R.id.sticker_group_list);
        stickerGroupAdapter = new StickerGroupAdapter(context);
        stickerGroupList.setAdapter(stickerGroupAdapter);
        stickerGroupList.setOnItemClickListener(new StickerGroupItemClickListener(this));

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        StickerPagerAdapter pagerAdapter = new StickerPagerAdapter(context);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Each page's list must carry its StickerMode as its tag, and the position is looked up in
        // that mode's resource list.
        StickerModeManager.StickerMode mode = (StickerModeManager.StickerMode) parent.getTag();
        if(this.chooseListener != null) {
            this.chooseListener.onStickerChosen(StickerModeManager.getResList(context, mode).getSticker(position));
        }
    }
    public void setOnStickerChooseListener(OnStickerChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }



    public interface OnStickerChooseListener {
        void onStickerChosen(BMWBRes stickerItem);

        void onClose();
    }

}
