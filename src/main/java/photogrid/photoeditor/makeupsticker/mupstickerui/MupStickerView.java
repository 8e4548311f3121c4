/*
 * Sticker picker panel made of a horizontal strip of sticker groups above a paged grid of
 * stickers, reporting user actions to a StickerChooseListener. Both constructors inflate the
 * layout, hook up the three header buttons, then run initData. initData builds a
 * StickerDataManager and registers a StickerDataLoadListener, and that registration starts the
 * group fetch. All groups share one run of pager pages, each group owning a block from its start
 * page on. Selecting a group moves the pager to its block. setupPages reads group items from the
 * strip adapter, so it is only useful once the data has loaded.
 */
package photogrid.photoeditor.makeupsticker.mupstickerui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.util.DisplayUtil;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.frame.view.HorizontalListView;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.stickervertical.PageController;
import photogrid.photoeditor.makeupsticker.stickervertical.StickerGridAdapter;
import photogrid.photoeditor.makeupsticker.stickervertical.StickerItem;
import photogrid.photoeditor.makeupsticker.stickervertical.VerPageIndicatorView;

public class MupStickerView extends FrameLayout {

    /**
     * One grid adapter per pager page, created in setupPages; null before that and after reload.
     */
    List<StickerGridAdapter> pageAdapters;

    /**
     * Receives the panel's button and sticker events; every use checks it for null, so the panel
     * also works without one.
     */
    StickerChooseListener stickerListener;

    private ViewPager viewPager;
    StickerListAdapter adapter;
    Context context;
    StickerDataManager stickerData;
    HorizontalListView groupList;
    private PageController pageController;

    /**
     * True unless the two-argument constructor or setNormalShow sets it otherwise; this class only
     * stores it.
     */
    boolean normalShow = true;


    public MupStickerView(Context context, boolean normalShow) {
        super(context);
        this.normalShow = normalShow;
        initLayout(context);
        initData();
    }
    public MupStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
        initData();
    }

    public void initLayout(Context context) {
        this.context = context;
        // Inflating into this FrameLayout must come first, because the findViewById calls below
        // look up views from this layout.
        inflate(getContext(), R.layout.mup_sticker_view, this);

        findViewById(R.id.sticker_new).setOnClickListener(new FirstButtonClickListener(this));
        // The store button sends the same onAddClicked event as the new-sticker button.
        findViewById(R.id.sticker_store).setOnClickListener(new SecondButtonClickListener(this));
        ((TextView) findViewById(R.id.title_text)).setText("Sticker");
        findViewById(R.id.close).setOnClickListener(new ThirdButtonClickListener(this));
    }

    /**
     * Moves the pager to the first page of the group at groupIndex; unless force is set, it also
     * scrolls the strip so that group's icon is centered.
     */
    final void selectGroup(int groupIndex, boolean force) {
        // Scroll example with 60 dp = 180 px icons on a 1080 px screen and groupIndex 5: x = 900 -
        // (1080 - 180) / 2 = 450, so the icon spanning 900–1080 has its center at 990, the middle
        // of the visible range 450–1530.
        if (!force) {
            // center the chosen group icon in the horizontal list
            groupList.scrollToX(
                    (DisplayUtil.dip2px(getContext(), 60.0f) * groupIndex) -
                            ((DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 60.0f)) / 2));
        }
        StickerItem item = adapter.getItem(groupIndex);
        pageController.setCurrentPage(item.getStartPage(), false);
    }

    /**
     * Wraps the one tapped sticker in a one-element list for onStickersChosen; without a listener
     * nothing is changed.
     */
    void notifyStickerChosen(StickerItem item) {
        if (stickerListener != null) {
            List<BMWBRes> stickers = new ArrayList();
            // Asset-backed items are switched to asset locations, and their image file is set to
            // the icon file, so the receiver loads the image from the same asset as the icon.
            if (item.isAssetRes()) {
                item.setImageType(BMWBRes.LocationType.ASSERT);
                item.setImageFileName(item.getIconFileName());
                item.setIconType(BMWBRes.LocationType.ASSERT);
            }
            stickers.add(item);
            stickerListener.onStickersChosen(stickers);
        }
    }

    /**
     * Builds the data manager and strip adapter, selects group 0, and binds the strip before
     * registering the load listener. Registering starts the fetch, so everything a load result
     * touches already exists.
     */
    private void initData() {
        this.stickerData = new StickerDataManager(getContext());
        this.adapter = new StickerListAdapter(getContext(), this, this.stickerData);
        this.adapter.setSelected(0);
        this.groupList = (HorizontalListView) findViewById(R.id.sticker_list);
        this.groupList.setAdapter(adapter);
        groupList.setOnItemClickListener(new StickerItemClickListener(this));
        this.stickerData.setOnLoadedListener(new StickerDataLoadListener(this));
    }

    /**
     * Builds the pager pages, each a grid with its own adapter and click listener. It then
     * connects the pager, its controller and the page indicator to the group that owns page 0.
     */
    final void setupPages() {
        List<View> pages = new ArrayList();
        this.pageAdapters = new ArrayList();
        // Exactly five page grids are built, whatever total page count the data manager reports.
        for (int i = 0; i < 5; i++) {
            GridView pageGrid = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.sticker_item, null, false);
            pages.add(pageGrid);
            StickerGridAdapter adapter = new StickerGridAdapter(getContext());
            this.pageAdapters.add(adapter);
            pageGrid.setAdapter(adapter);
            pageGrid.setOnItemClickListener(new StickerCategoryClickListener(this, adapter));
        }
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        pageController = new PageController(viewPager);
        final VerPageIndicatorView pageIndicator = (VerPageIndicatorView) findViewById(R.id.indicator);
        // findGroupIndex(0) gives the group whose page range contains page 0. With no groups it
        // returns 0, and getItem then yields null, which is why the checks below test for null.
        int groupIndex = adapter.getGroupIndex(0);
        adapter.setSelected(groupIndex);
        StickerItem firstSticker = adapter.getItem(groupIndex);
        if (firstSticker != null && firstSticker.hidesIndicator()) {
            pageIndicator.setVisibility(View.GONE);
        }
        if (firstSticker != null) {
            pageIndicator.setPageCount(firstSticker.getPageCount());
            // Page within the group: page 0 minus the group's start page, which is 0 for the first
            // group of a freshly built manager.
            pageIndicator.setSelectedPage(0 - firstSticker.getStartPage());
        }
        viewPager.setAdapter(new StickerPagerAdapter(this, pages));
        viewPager.addOnPageChangeListener(new StickerPageChangeListener(this, pageIndicator));
    }

    /**
     * Releases the icon bitmaps held by the strip cells and by every grid page adapter, but keeps
     * the adapters and fields themselves.
     */
    public void recycle() {
        if (this.adapter != null) {
            StickerListAdapter adapter = this.adapter;
            adapter.recycleViews();
        }
        if (pageAdapters != null) {
            for (StickerGridAdapter pageAdapter : pageAdapters) {
                pageAdapter.recycle();
            }
        }
    }

    /**
     * Releases strip and page resources, detaches the pager adapter, and clears the fields, then
     * runs initData to fetch the groups again. setupPages is not called here. Any exception during
     * this sequence is caught and ignored.
     */
    public void reload() {
        try {
            if (adapter != null) {
                adapter.recycleViews();
            }
            adapter = null;
            if (pageAdapters != null) {
                for (StickerGridAdapter pageAdapter : pageAdapters) {
                    pageAdapter.recycle();
                }
                pageAdapters.clear();
            }
            if (viewPager != null) {
                viewPager.setAdapter(null);
            }
            // With the pager and page adapters nulled, setupPages is the only place that sets them
            // again.
            viewPager = null;
            pageAdapters = null;
            initData();
        } catch (Exception e) {
        }
    }

    public void setNormalShow(boolean show) {
        this.normalShow = show;
    }

    public void setOnStickerNewChooseListener(StickerChooseListener listener) {
        this.stickerListener = listener;
    }

    /**
     * onAddClicked comes from the new-sticker and store buttons, onCloseClicked from the close
     * button, and onStickersChosen carries a one-item list for a tapped sticker.
     */
    public interface StickerChooseListener {
        void onAddClicked();

        void onStickersChosen(List<BMWBRes> list);

        void onGroupChosen(StickerGroup stickerGroup);

        void onCloseClicked();
    }
}
